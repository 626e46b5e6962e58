package app.context;

import fr.pcsoft.wdjava.core.application.IWDEnsembleElement;

public class GroupContextScope extends ContextScope {
    public IWDEnsembleElement element;

    public GroupContextScope(int i, IWDEnsembleElement ensemble) {
        super(i, null);
        this.element = ensemble;
    }

    @Override
    public void clear(){
        super.clear();
        element=null;
    }
}
