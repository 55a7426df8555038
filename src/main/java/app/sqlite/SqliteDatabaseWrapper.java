package app.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;
import android.os.CancellationSignal;
import android.util.Pair;

import g1.a_2;
import g1.b_2;
import g1.g_2;
import g1.j_2;
import g1.k_2;

import java.util.List;

/**
 * Adapts one SQLiteDatabase to g_2, and each method forwards to that database.
 */
class SqliteDatabaseWrapper implements g_2 {

  /**
   * Arguments are bound through the cursor factory callback, so no selection args are passed as
   * strings.
   */
  private static final String[] EMPTY_ARGS = new String[0];
  private final SQLiteDatabase database;

  SqliteDatabaseWrapper(SQLiteDatabase database) {
    this.database = database;
  }

  @Override
  public void C(String query) {
    database.execSQL(query);
  }

  @Override
  public k_2 K(String query) {
    return new SqliteStatementWrapper(this.database.compileStatement(query));
  }

  @Override
  public Cursor L(j_2 query) {
    // The factory runs once the query is compiled, so query.a binds its arguments onto that
    // program before any row is read.
    return database.rawQueryWithFactory(new SQLiteDatabase.CursorFactory() {
      @Override
      public Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver cursorDriver, String editTable, SQLiteQuery sqliteQuery) {
        query.a(new SqliteProgramWrapper(sqliteQuery));
        return new SQLiteCursor(cursorDriver, editTable, sqliteQuery);
      }
    }, query.d(), EMPTY_ARGS, null);
  }

  @Override
  public Cursor O0(String sql) {
    // Plain SQL is routed through L, so it takes the same factory path.
    return L(new a_2(sql));
  }

  /**
   * Checks identity, not equality: true only for this exact database object.
   */
  boolean isWrapping(SQLiteDatabase database) {
    return this.database == database;
  }

  @Override
  public void close() {
    this.database.close();
  }

  @Override
  public boolean d0() {
    return this.database.inTransaction();
  }

  @Override
  public String getPath() {
    return this.database.getPath();
  }

  @Override
  public boolean isOpen() {
    return this.database.isOpen();
  }

  @Override
  public void o() {
    // The transaction commits only if y0 was called after p or z0. Otherwise it rolls back.
    this.database.endTransaction();
  }

  @Override
  public void p() {
    this.database.beginTransaction();
  }

  @Override
  public boolean p0() {
    return b_2.b(this.database);
  }

  @Override
  public Cursor t(j_2 query, CancellationSignal cancellationSignal) {
    // Binds arguments the same way as L and passes cancellationSignal along.
    return b_2.c(this.database, query.d(), EMPTY_ARGS, null, cancellationSignal, new SQLiteDatabase.CursorFactory() {
      @Override
      public Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver cursorDriver, String editTable, SQLiteQuery sqliteQuery) {
        query.a(new SqliteProgramWrapper(sqliteQuery));
        return new SQLiteCursor(cursorDriver, editTable, sqliteQuery);
      }
    });
  }

  @Override
  public List<Pair<String, String>> y() {
    return this.database.getAttachedDbs();
  }

  @Override
  public void y0() {
    this.database.setTransactionSuccessful();
  }

  @Override
  public void z0() {
    this.database.beginTransactionNonExclusive();
  }
}
