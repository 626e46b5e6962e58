package app.runtime;

import app.db.sql.dialect.SqlBackend;

import fr.pcsoft.wdjava.core.application.IWDEnsembleElement;
import fr.pcsoft.wdjava.core.application.WDProjet;

// An element of a project (window, procedure collection) that knows where it belongs
public interface Described
{
	public WDProjet getProjet();

	public String getName();

	public IWDEnsembleElement getEnsemble();

	public SqlBackend getHFContext();
}
