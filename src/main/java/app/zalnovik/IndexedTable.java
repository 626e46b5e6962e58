package app.zalnovik;

import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple;

public final class IndexedTable extends WDTableauSimple {

    public IndexedTable(final int requested) {
        super(0, new int[]{requested}, 0, 31);
        // set the table's option flags 4 and 2
        flags |= 4;
        flags |= 2;
    }

    public int getTypeVar() {
        return 142;
    }

}
