/*
 * Adapts an Android SQLiteProgram to the androidx SupportSQLiteProgram interface, forwarding every
 * bind, clear and close call unchanged to the wrapped program. SqliteDatabaseWrapper hands one to
 * query.bindTo so a support query binds onto the compiled query, and SqliteStatementWrapper
 * extends it.
 */
package app.sqlite;

import android.database.sqlite.SQLiteProgram;

import androidx.sqlite.db.SupportSQLiteProgram;

class SqliteProgramWrapper implements SupportSQLiteProgram {

  private final SQLiteProgram program;

  SqliteProgramWrapper(SQLiteProgram program) {
    this.program = program;
  }

  /**
   * Indexes are 1-based, as in SQLiteProgram.
   */
  @Override
  public void bindBlob(int index, byte[] value) {
    this.program.bindBlob(index, value);
  }

  @Override
  public void bindString(int index, String value) {
    this.program.bindString(index, value);
  }

  @Override
  public void bindNull(int index) {
    this.program.bindNull(index);
  }

  @Override
  public void bindDouble(int index, double value) {
    this.program.bindDouble(index, value);
  }

  @Override
  public void close() {
    this.program.close();
  }

  @Override
  public void bindLong(int index, long value) {
    this.program.bindLong(index, value);
  }

  @Override
  public void clearBindings() {
    this.program.clearBindings();
  }
}
