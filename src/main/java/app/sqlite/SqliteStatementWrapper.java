/*
 * Adds execution to SqliteProgramWrapper for a compiled SQLiteStatement. Binding goes through the
 * inherited methods, and each execute call forwards to the same statement.
 * SqliteDatabaseWrapper.compileStatement creates it.
 */
package app.sqlite;

import android.database.sqlite.SQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

class SqliteStatementWrapper extends SqliteProgramWrapper implements SupportSQLiteStatement {

  /**
   * The same object handed to super, kept with its SQLiteStatement type for the execute calls.
   */
  private final SQLiteStatement statement;

  SqliteStatementWrapper(SQLiteStatement statement) {
    super(statement);
    this.statement = statement;
  }

  @Override
  public int executeUpdateDelete() {
    return this.statement.executeUpdateDelete();
  }

  @Override
  public long executeInsert() {
    return this.statement.executeInsert();
  }

  @Override
  public void execute() {
    this.statement.execute();
  }

  @Override
  public long simpleQueryForLong() {
    return this.statement.simpleQueryForLong();
  }

  @Override
  public String simpleQueryForString() {
    return this.statement.simpleQueryForString();
  }
}
