/*
 * Factory whose create method builds and returns a new WDHF_Connexion object on every call.
 */
package app.db.sql.dialect;

import app.types.Factory;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.database.hf.WDHF_Connexion;

public final class ConnectionProvider implements Factory {

    @Override
    public WDObjet create() {
        return new WDHF_Connexion("");
    }

}
