package app.db.sql.dialect.query.builder;

import app.db.sql.dialect.SqlDialect;

public class DefaultSqlBuilder extends SqlBuilder {
  public DefaultSqlBuilder(SqlDialect dialect) {
    super(dialect);
  }
}
