/*
 * A kind-0 scope that carries its project directly, returning it from getProject and releasing it
 * in clear.
 */
package app.context;

import app.runtime.Described;

public class ProjectContextScope extends ContextScope{
    public Described project;

    public ProjectContextScope(Described projet) {
        super(0,null);
        this.project=projet;
    }

    @Override
    public Described getProject() {
        return project;
    }

    @Override
    public void clear(){
        super.clear();
        project=null;
    }
}
