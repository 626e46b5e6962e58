package app.context;

import app.runtime.ProjectGroup;

public class GroupContextScope extends ContextScope {
    public ProjectGroup element;

    public GroupContextScope(int i, ProjectGroup ensemble) {
        super(i, null);
        this.element = ensemble;
    }

    @Override
    public void clear(){
        super.clear();
        element=null;
    }
}
