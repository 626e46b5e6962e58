/*
 * A scope tied to an ensemble element, with a caller-given kind and no component; clear also drops
 * the element.
 */
package app.context;

import fr.pcsoft.wdjava.core.application.IWDEnsembleElement;

public class GroupContextScope extends ContextScope {
    public IWDEnsembleElement element;

    public GroupContextScope(int kind, IWDEnsembleElement element) {
        super(kind, null);
        this.element = element;
    }

    @Override
    public void clear(){
        super.clear();
        element=null;
    }
}
