/*
 * A kind-0 context scope bound to a WDCollProc collection, which it reports as its project and
 * drops again on clear.
 */
package app.context;

import app.runtime.Described;

import fr.pcsoft.wdjava.core.application.WDCollProc;

public class CollProcContextScope extends ContextScope{
    public WDCollProc collection;

    protected CollProcContextScope() {
        super(0,null);
    }

    @Override
    public Described getProject() {
        return collection;
    }

    @Override
    public void clear() {
        super.clear();
        collection=null;
    }
}
