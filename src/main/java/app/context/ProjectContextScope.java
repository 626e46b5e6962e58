package app.context;

import app.runtime.Described;

public class ProjectContextScope extends ContextScope{
    public Described project2;

    public ProjectContextScope(Described projet) {
        super(0,null);
        this.project2=projet;
    }

    @Override
    public Described getProject() {
        return project2;
    }

    @Override
    public void clear(){
        super.clear();
        project2=null;
    }
}
