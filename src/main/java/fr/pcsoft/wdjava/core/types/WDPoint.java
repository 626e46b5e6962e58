/*
 * A WL point as two public int coordinates. It has only the constructor that takes both, and
 * razVariable sets both back to 0.
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

// A point: its x and y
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

    @Override
    public void razVariable() {
        x = y = 0;
    }
}
