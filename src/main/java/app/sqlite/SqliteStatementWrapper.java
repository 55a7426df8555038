package app.sqlite;

import android.database.sqlite.SQLiteStatement;

import g1.k_2;

/**
 * Adds execution to binding, and both act on the one statement passed in.
 */
class SqliteStatementWrapper extends SqliteProgramWrapper implements k_2 {

  private final SQLiteStatement statement;

  SqliteStatementWrapper(SQLiteStatement statement) {
    super(statement);
    this.statement = statement;
  }

  @Override
  public int J() {
    return this.statement.executeUpdateDelete();
  }

  @Override
  public long N0() {
    // Returns the new row ID, or -1 on failure.
    return this.statement.executeInsert();
  }

}
