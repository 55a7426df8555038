package app.sqlite;

import android.database.sqlite.SQLiteProgram;

import g1.i_2;

/**
 * Forwards argument binding to the wrapped SQLiteProgram. Bind indexes start at 1, as in SQLite.
 * close releases the program.
 */
class SqliteProgramWrapper implements i_2 {

  private final SQLiteProgram program;

  SqliteProgramWrapper(SQLiteProgram program) {
    this.program = program;
  }

  @Override
  public void B0(int index, byte[] value) {
    this.program.bindBlob(index, value);
  }

  @Override
  public void D(int index, String value) {
    this.program.bindString(index, value);
  }

  @Override
  public void Q(int index) {
    this.program.bindNull(index);
  }

  @Override
  public void U(int index, double value) {
    this.program.bindDouble(index, value);
  }

  @Override
  public void close() {
    this.program.close();
  }

  @Override
  public void w0(int index, long value) {
    this.program.bindLong(index, value);
  }
}
