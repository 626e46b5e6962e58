/*
 * A WL rectangle as four public ints: a corner, then the size. All four are 0 when built without
 * arguments, and nothing keeps the width or height non-negative. The factory is registered when
 * the class is first initialised.
 */
package fr.pcsoft.wdjava.core.types;

import app.types.ObjectFactory;
import app.zalnovik.RectangleFactory;

import fr.pcsoft.wdjava.core.WDObjet;

// A rectangle: its corner, width and height
public class WDRectangle extends WDObjet {
    public int x;
    public int y;
    public int largeur;
    public int hauteur;

    public WDRectangle() {
    }

    public WDRectangle(int x, int y, int largeur, int hauteur) {
        this.x = x;
        this.y = y;
        this.largeur = largeur;
        this.hauteur = hauteur;
    }

    @Override
    public int getTypeVar() {
        return 151;
    }

    @Override
    public void razVariable() {
        x = y = largeur = hauteur = 0;
    }

    static {
        ObjectFactory.register(WDRectangle.class, new RectangleFactory());
    }
}
