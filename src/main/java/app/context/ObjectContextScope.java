/*
 * A kind-0 scope wrapping a WDObjet and a description; it casts the object to Described as its
 * project, and clear keeps the description.
 */
package app.context;

import app.runtime.Described;

import fr.pcsoft.wdjava.core.WDObjet;

public class ObjectContextScope extends ContextScope{
    public WDObjet objet;
    public String description;

    protected ObjectContextScope() {
        super(0,null);
    }

    @Override
    public Described getProject() {
        return (Described) objet;
    }

    @Override
    public void clear() {
        super.clear();
        objet=null;
    }
}
