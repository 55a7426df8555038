package app.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;
import android.os.CancellationSignal;
import android.util.Pair;

import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteCompat;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;

/**
 * Adapts one SQLiteDatabase to SupportSQLiteDatabase, and each method forwards to that database.
 */
abstract class SqliteDatabaseWrapper implements SupportSQLiteDatabase {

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
  public void execSQL(String query) {
    database.execSQL(query);
  }

  @Override
  public SupportSQLiteStatement compileStatement(String query) {
    return new SqliteStatementWrapper(this.database.compileStatement(query));
  }

  @Override
  public Cursor query(SupportSQLiteQuery query) {
    // The factory runs once the query is compiled, so query.bindTo binds its arguments onto that
    // program before any row is read.
    return database.rawQueryWithFactory(new SQLiteDatabase.CursorFactory() {
      @Override
      public Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver cursorDriver, String editTable, SQLiteQuery sqliteQuery) {
        query.bindTo(new SqliteProgramWrapper(sqliteQuery));
        return new SQLiteCursor(cursorDriver, editTable, sqliteQuery);
      }
    }, query.getSql(), EMPTY_ARGS, null);
  }

  @Override
  public Cursor query(String sql) {
    // Plain SQL is routed through query(SupportSQLiteQuery), so it takes the same factory path.
    return query(new SimpleSQLiteQuery(sql));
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
  public boolean inTransaction() {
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
  public void endTransaction() {
    // The transaction commits only if setTransactionSuccessful was called after beginTransaction or beginTransactionNonExclusive. Otherwise it rolls back.
    this.database.endTransaction();
  }

  @Override
  public void beginTransaction() {
    this.database.beginTransaction();
  }

  @Override
  public boolean isWriteAheadLoggingEnabled() {
    return SupportSQLiteCompat.Api16Impl.isWriteAheadLoggingEnabled(this.database);
  }

  @Override
  public Cursor query(SupportSQLiteQuery query, CancellationSignal cancellationSignal) {
    // Binds arguments the same way as query(SupportSQLiteQuery) and passes cancellationSignal along.
    return SupportSQLiteCompat.Api16Impl.rawQueryWithFactory(this.database, query.getSql(), EMPTY_ARGS, null, cancellationSignal, new SQLiteDatabase.CursorFactory() {
      @Override
      public Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver cursorDriver, String editTable, SQLiteQuery sqliteQuery) {
        query.bindTo(new SqliteProgramWrapper(sqliteQuery));
        return new SQLiteCursor(cursorDriver, editTable, sqliteQuery);
      }
    });
  }

  @Override
  public List<Pair<String, String>> getAttachedDbs() {
    return this.database.getAttachedDbs();
  }

  @Override
  public void setTransactionSuccessful() {
    this.database.setTransactionSuccessful();
  }

  @Override
  public void beginTransactionNonExclusive() {
    this.database.beginTransactionNonExclusive();
  }
}
