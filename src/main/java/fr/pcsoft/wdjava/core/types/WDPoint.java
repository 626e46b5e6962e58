package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

public class WDPoint extends WDObjet {
    public int x;
    public int y;

    public WDPoint(int x, int y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public int getTypeVar() {
        return 150;
    }
}
