package fr.pcsoft.wdjava.core.application;

import app.db.sql.dialect.SqlBackend;
import app.runtime.Described;

// A collection of procedures; the generated class gives its project and name
public abstract class WDCollProc implements Described
{
	@Override
	public IWDEnsembleElement getEnsemble()
	{
		return getProjet();
	}

	// A collection holds no HF context of its own: its ensemble's serves it
	@Override
	public SqlBackend getHFContext()
	{
		return null;
	}
}
