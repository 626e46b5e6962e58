package fr.pcsoft.wdjava.core.types.collection.tableau;

import app.collection.array.AbstractTableau;
import app.collection.array.WDArrayCollection;
import app.types.ObjectFactory;

import fr.pcsoft.wdjava.core.WDObjet;

import java.util.ArrayList;
import java.util.Arrays;

// A WL array of one or more dimensions: the elements of a one-dimensional one, else one sub-array per index
public class WDTableauSimple extends AbstractTableau {
    private final int typeInfo;
    private final boolean fixe;

    // typeInfo: the code written for the debugger; fixe: non-zero when a series may not resize it
    public WDTableauSimple(int typeInfo, int[] dimensions, int fixe, int typeElement) {
        this.typeInfo = typeInfo;
        this.fixe = fixe != 0;
        _typeElement = typeElement;
        flags |= DEFINI;
        setDimensions(dimensions, 0);
    }

    @Override
    public void setDimensions(int[] dimensions, int options) {
        nbDimensions = dimensions.length;
        _dimensions = dimensions.clone();
        limit = nbElements = dimensions[0];
        if (nbDimensions == 1) {
            if (elements == null) {
                elements = new ArrayList<>();
            }
            while (elements.size() > limit) {
                elements.remove(elements.size() - 1);
            }
            while (elements.size() < limit) {
                elements.add(ObjectFactory.createDefault(_typeElement));
            }
            return;
        }
        int[] suite = Arrays.copyOfRange(dimensions, 1, dimensions.length);
        AbstractTableau[] anciens = subTables;
        subTables = new AbstractTableau[limit];
        for (int i = 0; i < limit; i++) {
            if (anciens != null && i < anciens.length) {
                subTables[i] = anciens[i];
                anciens[i].setDimensions(suite, options);
            } else {
                subTables[i] = new WDTableauSimple(typeInfo, suite, 0, _typeElement);
            }
        }
        elements = null;
    }

    // Appends the value (a default element when null) to a one-dimensional array; gives the new size
    @Override
    public int addElement(WDObjet valeur, int flag) {
        elements.add(valeur != null ? valeur : ObjectFactory.createDefault(_typeElement));
        limit = nbElements = elements.size();
        _dimensions[0] = limit;
        return limit;
    }

    @Override
    public boolean isCompatibleWith(AbstractTableau autre) {
        return autre.nbDimensions == nbDimensions && autre._typeElement == _typeElement;
    }

    // A copy of the other array's elements
    @Override
    public void assignFrom(WDArrayCollection autre) {
        assignValue(((AbstractTableau) autre).getClone(), false);
    }

    @Override
    public void fillFromArray(int[] valeurs, int nombre) {
        for (int i = 0; i < nombre; i++) {
            get(i + 1).setValeur(valeurs[i]);
        }
    }

    @Override
    public boolean isValid() {
        return isDefined();
    }

    @Override
    public int getTypeInfoCode() {
        return typeInfo;
    }

    // An array has no named member
    @Override
    public WDObjet getPropertyAccessor(String nom) {
        return null;
    }

    @Override
    public boolean isTableauFixe() {
        return fixe;
    }
}
