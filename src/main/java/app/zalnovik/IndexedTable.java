package app.zalnovik;

import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple;

public final class IndexedTable extends WDTableauSimple {

    public IndexedTable(final int size) {
        super(0, new int[]{size}, 0, 31);
        // set the table's option flags TABINTERNE and AUTO_AJOUT
        flags |= TABINTERNE;
        flags |= AUTO_AJOUT;
    }

    public int getTypeVar() {
        return 142;
    }

}
