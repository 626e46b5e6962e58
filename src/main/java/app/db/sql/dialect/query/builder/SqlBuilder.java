package app.db.sql.dialect.query.builder;

import app.db.sql.dialect.SqlDialect;

/**
 * Builds queries in the SQL of one dialect.
 */
public class SqlBuilder {
  public final SqlDialect dialect;

  public SqlBuilder(SqlDialect dialect) {
    this.dialect = dialect;
  }
}
