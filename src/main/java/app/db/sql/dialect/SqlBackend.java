/*
 * Context extension that looks up relations by name and ValueKind and indexes by name, renames
 * entries, and tests an index against WDObjet bounds.
 */
package app.db.sql.dialect;

import app.context.Context;
import app.util.value.handle.RelationHandle;
import app.keys.IndexKeyed;

import fr.pcsoft.wdjava.core.WDObjet;

public interface SqlBackend extends Context {
    RelationHandle getRelation(String name, ValueKind kind);

    IndexKeyed getIndex(String name);

    void rename(String oldName, String newName);

    boolean inRange(int index, WDObjet low, WDObjet high);
}
