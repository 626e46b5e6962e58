package fr.pcsoft.wdjava.core.application;

import app.db.sql.dialect.SqlBackend;

// A project or a group of projects: holds the HF context and the procedure collections
public interface IWDEnsembleElement
{
	public SqlBackend getHFContext();

	public void onCreateHFContext(SqlBackend context);

	public WDCollProc getCollectionByName(String name);
}
