package app.db.sql.dialect.query.builder;

import app.db.sql.dialect.SqlDialect;

/**
 * The query builder of the dialects that need no SQL of their own.
 */
public class DefaultSqlBuilder extends SqlBuilder {
  public DefaultSqlBuilder(SqlDialect dialect) {
    super(dialect);
  }
}
