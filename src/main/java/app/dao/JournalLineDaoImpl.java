/*
 * Persists JournalLine rows through Room, scoping nearly every operation to one journal and one
 * employee, with a warehouse location or a destination location narrowing it further. The
 * constructor builds one insertion adapter and four shared write statements that live as long as
 * the DAO. Each read instead takes a pooled RoomSQLiteQuery, binds its arguments in placeholder
 * order, runs it through DBUtil and turns each cursor row into a new JournalLine. The insert's
 * bind indices, the readers' column lookups and the JournalLine constructor all follow one
 * 31-column order. Flags travel as 1, 0 or NULL, and two converters carry documentDate and
 * itemBarcodes.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telvovex.recreatex.mstock.journal.model.JournalLine;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import converter.DateConverter;
import converter.StringListConverter;

/**
 * DAO for JournalLine rows. Each write runs in its own transaction, and each reader maps all 31
 * columns into a new JournalLine by column name. Arguments bound as null are compared with "=",
 * which is never true in SQL, so a null id selects, updates or deletes nothing.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class JournalLineDaoImpl implements JournalLineDao {
  // Every transaction, shared write statement and pooled query in this class runs against this one
  // database. Each method opens and closes its own transaction on it, so a caller that wants
  // several calls to commit together has to wrap them in an outer transaction of its own.
  private final RoomDatabase __db;

  // Only insertJournalLine uses this adapter. It pairs the INSERT OR REPLACE text from createQuery
  // with the 31-position bind below, and each insert call fills and runs one statement per entity.
  private final EntityInsertionAdapter<JournalLine> __insertionAdapterOfJournalLine;

  // The two converters handle documentDate and itemBarcodes in both the insert adapter and every
  // reader. Their two directions must stay inverse of each other.
  private final DateConverter __dateConverter = new DateConverter();

  private final StringListConverter __stringListConverter = new StringListConverter();

  // Each SharedSQLiteStatement wraps one fixed write query. acquire hands out a compiled statement
  // that must be released after use so later calls can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteJournalLines;

  // Backs deleteJournalLinesByJournal. It binds only journal and employee, so it reaches lines the
  // location-scoped delete cannot, such as lines whose warehouseLocationId is NULL.
  private final SharedSQLiteStatement __preparedStmtOfDeleteJournalLinesByJournal;

  // Backs resetJournalLines. It rewrites rows in place, so after a reset getJournalLinesAtLocation
  // still returns the same lines, now with quantity 0.
  private final SharedSQLiteStatement __preparedStmtOfResetJournalLines;

  // Backs updateItemPlaced. It is the only statement that writes itemPlaced after the insert, so
  // it and the insert adapter together decide what both count queries see.
  private final SharedSQLiteStatement __preparedStmtOfUpdateItemPlaced;

  // All five writers are built once here and kept for the life of the DAO, so later calls reuse
  // them instead of building their SQL again. The database passed in goes to each of them, which
  // ties every statement to it.
  public JournalLineDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter's query comes from createQuery, and bind fills it once for each entity passed to
    // insert.
    this.__insertionAdapterOfJournalLine = new EntityInsertionAdapter<JournalLine>(__db) {
      @Override
      public String createQuery() {
        // With INSERT OR REPLACE, an existing row that clashes on a key or unique constraint is
        // deleted and the new row is written in its place. Inserting the same line twice
        // overwrites it instead of failing. The 31 placeholders are filled by position in bind(),
        // so the column order here and the bind indices must change together. "$type" and the
        // capitalised "ReasonId" must match the table's column names exactly.
        return "INSERT OR REPLACE INTO `JournalLine` (`columnId`,`id`,`$type`,`isQuantityCounted`,`isCounted`,`isStockTransferred`,`documentDate`,`itemId`,`itemBarcodes`,`description`,`ReasonId`,`destinationWarehouseId`,`destinationWarehouseCode`,`quantityInStock`,`pickupStock`,`journalId`,`empId`,`timeStamp`,`quantity`,`unitOfMeasureId`,`unitOfMeasureCode`,`itemGroupId`,`itemGroupCode`,`itemCode`,`warehouseId`,`warehouseCode`,`warehouseLocationId`,`warehouseLocationCode`,`destinationWarehouseLocationId`,`destinationWarehouseLocationCode`,`itemPlaced`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // bind sets every index from 1 to 31 on each call, either to a value or to NULL, so no value
      // an earlier line left on a reused statement carries into the next insert.
      @Override
      public void bind(SupportSQLiteStatement stmt, JournalLine value) {
        // Index 1 is columnId, the column getJournalLine searches on. A line with a null columnId
        // can be inserted, but getJournalLine can never find it again.
        if (value.getColumnId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getColumnId());
        }
        // id goes to index 2 and is kept apart from columnId. No query in this class filters or
        // sorts on id; it only comes back through SELECT *.
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        // $type is written as plain text at index 3 and, like id, is only read back as part of a
        // whole row.
        if (value.get$type() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.get$type());
        }
        // Nullable Booleans are stored as 1, 0 or NULL, which keeps a null flag distinct from
        // false when the row is read back.
        final Integer _tmp;
        if (value.isQuantityCounted() == null) {
          _tmp = null;
        } else {
          // The null test has to come first, because the ternary unboxes the Boolean and would
          // throw NullPointerException on null. True gives the statement 1, false gives 0, and
          // null sends it to the bindNull branch below.
          _tmp = value.isQuantityCounted() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        final Integer _tmp_1;
        // isCounted at index 5 uses the same three-state encoding as isQuantityCounted.
        if (value.isCounted() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isCounted() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_1);
        }
        final Integer _tmp_2;
        // isStockTransferred at index 6 is written only here. Neither updateItemPlaced nor
        // resetJournalLines touches it, so its value changes only when the whole line is inserted
        // again.
        if (value.isStockTransferred() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.isStockTransferred() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_2);
        }
        // The NULL-or-number choice is made on the converter's result, not on the Date. Whatever
        // toTimestamp returns for a null Date is what gets stored, and toDate must turn it back
        // when reading.
        final Long _tmp_3 = __dateConverter.toTimestamp(value.getDocumentDate());
        // The branch tests the converted Long, and only a non-null Long is unboxed into bindLong.
        if (_tmp_3 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_3);
        }
        // itemId at index 8 is stored as given. Nothing in this class looks lines up by item, so
        // finding a line for an item means reading a whole list.
        if (value.getItemId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getItemId());
        }
        // The barcode list is stored as one string produced by fromList. toList in the readers
        // must parse exactly what fromList writes, or barcodes come back altered.
        final String _tmp_4 = __stringListConverter.fromList(value.getItemBarcodes());
        // As with the date, the NULL choice is made on the converter's output, so a null list is
        // stored as NULL only if fromList returns null for it.
        if (_tmp_4 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_4);
        }
        // description at index 10 is stored as given and is never filtered or sorted on.
        if (value.getDescription() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDescription());
        }
        // A null ReasonId is stored as NULL at index 11, while resetJournalLines writes '' into
        // the same column. A reader may therefore meet either value for a line with no reason.
        if (value.getReasonId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getReasonId());
        }
        // Indices 12 and 13 hold the destination warehouse id and code. No query filters on them;
        // every destination filter uses the location id at index 29.
        if (value.getDestinationWarehouseId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDestinationWarehouseId());
        }
        if (value.getDestinationWarehouseCode() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getDestinationWarehouseCode());
        }
        // The getters for quantityInStock, pickupStock and quantity are bound with no null check.
        // The readers pass these columns to the JournalLine constructor as int, so they are never
        // stored as NULL by this adapter.
        stmt.bindLong(14, value.getQuantityInStock());
        // pickupStock at index 15 is bound like quantityInStock and read back with getInt in every
        // reader.
        stmt.bindLong(15, value.getPickupStock());
        // journalId at index 16 and empId at index 17 appear in every WHERE clause except
        // getJournalLine's. A line inserted with either of them null is therefore never listed,
        // counted, reset or deleted by this DAO, though getJournalLine can still fetch it by
        // columnId.
        if (value.getJournalId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getJournalId());
        }
        if (value.getEmpId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getEmpId());
        }
        // timeStamp is a nullable Long, so unlike quantity it can be stored as NULL.
        // getJournalLinesAtLocation sorts on this column.
        if (value.getTimeStamp() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getTimeStamp());
        }
        // quantity at index 19 is the value that resetJournalLines later sets to 0 for every line
        // at one location.
        stmt.bindLong(19, value.getQuantity());
        // Indices 20 to 28 are plain nullable strings: unit of measure id and code, item group id
        // and code, item code, and the source warehouse id, code, location id and location code.
        if (value.getUnitOfMeasureId() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getUnitOfMeasureId());
        }
        if (value.getUnitOfMeasureCode() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getUnitOfMeasureCode());
        }
        if (value.getItemGroupId() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getItemGroupId());
        }
        if (value.getItemGroupCode() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getItemGroupCode());
        }
        if (value.getItemCode() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getItemCode());
        }
        if (value.getWarehouseId() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getWarehouseId());
        }
        if (value.getWarehouseCode() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getWarehouseCode());
        }
        // warehouseLocationId at index 27 is the location filter of deleteJournalLines,
        // resetJournalLines and getJournalLinesAtLocation. A line with NULL here can be reached
        // only through the journal-wide methods.
        if (value.getWarehouseLocationId() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getWarehouseLocationId());
        }
        if (value.getWarehouseLocationCode() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getWarehouseLocationCode());
        }
        // destinationWarehouseLocationId at index 29 is matched with "=" by updateItemPlaced and
        // countJournalLinesAtDestination, and tested for NULL or '' by
        // getJournalLinesWithoutDestination.
        if (value.getDestinationWarehouseLocationId() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getDestinationWarehouseLocationId());
        }
        if (value.getDestinationWarehouseLocationCode() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getDestinationWarehouseLocationCode());
        }
        // itemPlaced uses the same 1/0/NULL encoding. Both count queries compare it with 1 or 0,
        // so a NULL written here keeps the line out of either count.
        final Integer _tmp_5;
        if (value.isItemPlaced() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = value.isItemPlaced() ? 1 : 0;
        }
        // itemPlaced must stay the 31st and last placeholder, matching its place at the end of the
        // column list.
        if (_tmp_5 == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindLong(31, _tmp_5);
        }
      }
    };
    // Scoped to one location, journal and employee. deleteJournalLines binds the three
    // placeholders in that order.
    this.__preparedStmtOfDeleteJournalLines = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM JournalLine WHERE warehouseLocationId = ? AND journalId = ? AND empId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteJournalLinesByJournal = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No location column appears, so this removes the employee's lines at every location of
        // the journal, including lines whose warehouseLocationId is NULL.
        final String _query = "DELETE FROM JournalLine WHERE journalId = ? AND empId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfResetJournalLines = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // quantity becomes 0 and ReasonId becomes the empty string rather than NULL, so readers
        // get "" back for these rows instead of null. All other columns, including the counted and
        // placed flags, keep their values.
        final String _query = "UPDATE JournalLine SET quantity = 0, ReasonId = '' WHERE warehouseLocationId = ? AND journalId = ? AND empId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateItemPlaced = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The first placeholder is the new itemPlaced value and the other three form the filter.
        // updateItemPlaced therefore binds the flag at index 1 before the location, journal
        // and employee ids.
        final String _query = "UPDATE JournalLine SET itemPlaced = ? WHERE destinationWarehouseLocationId = ? AND journalId = ? AND empId = ?";
        return _query;
      }
    };
  }

  // No converters need to be supplied through the database builder, because this DAO creates its
  // own DateConverter and StringListConverter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Inserts or overwrites one line inside a transaction. If insert throws,
  // setTransactionSuccessful is skipped and endTransaction rolls the write back. Inside an outer
  // transaction this one nests and commits only with it.
  @Override
  public void insertJournalLine(final JournalLine journalLine) {
    // Fails fast when called from within a suspending Room transaction, where running this
    // blocking work on the current thread could deadlock.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insert takes the adapter's compiled statement, fills it through bind above, executes it
      // and releases it, all inside the transaction opened here.
      __insertionAdapterOfJournalLine.insert(journalLine);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes only the lines of one warehouse location within the journal for the employee; lines at
  // other locations of the same journal stay. deleteJournalLinesByJournal removes the whole
  // journal for that employee.
  @Override
  public void deleteJournalLines(String warehouseLocationId, String journalId, String empId) {
    // The writers run this check before acquiring the statement, so a call from the wrong context
    // fails before anything is bound. The readers run it only after binding.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteJournalLines.acquire();
    // Placeholder numbers start at 1 and follow the order of the "?" marks: location, then
    // journal, then employee.
    int _argIndex = 1;
    if (warehouseLocationId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, warehouseLocationId);
    }
    // _argIndex is set to a fixed number for each argument rather than incremented, so reordering
    // the WHERE clause means changing these numbers by hand.
    _argIndex = 2;
    if (journalId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, journalId);
    }
    _argIndex = 3;
    if (empId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, empId);
    }
    // The statement is bound first and executed inside the transaction. If executeUpdateDelete
    // throws, setTransactionSuccessful is never reached and endTransaction rolls the change back.
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns how many rows were removed, but the value is not used, so a
      // caller cannot tell from this method whether anything was deleted.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing in finally returns the shared statement even when the delete throws, so the next
      // call can reuse the compiled statement.
      __preparedStmtOfDeleteJournalLines.release(_stmt);
    }
  }

  // Resets every line at warehouseLocationId in the journal for the employee; no row is removed.
  // The arguments are bound as location, journal and employee, matching the placeholder order of
  // the UPDATE.
  @Override
  public void resetJournalLines(String warehouseLocationId, String journalId, String empId) {
    __db.assertNotSuspendingTransaction();
    // Each call reuses the single compiled UPDATE from the constructor, so the acquire here and
    // the release in the finally block must stay paired.
    final SupportSQLiteStatement _stmt = __preparedStmtOfResetJournalLines.acquire();
    int _argIndex = 1;
    if (warehouseLocationId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, warehouseLocationId);
    }
    _argIndex = 2;
    if (journalId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, journalId);
    }
    _argIndex = 3;
    if (empId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, empId);
    }
    // Reset lines keep their itemPlaced flag and their location columns, so countJournalLines and
    // countJournalLinesAtDestination give the same numbers before and after a reset.
    __db.beginTransaction();
    try {
      // Running the reset twice leaves the rows as running it once does, since it only writes
      // fixed values.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfResetJournalLines.release(_stmt);
    }
  }

  // Deletes every line of the journal for the employee, whatever its location. A null journalId or
  // empId deletes nothing, since "= NULL" is never true.
  @Override
  public void deleteJournalLinesByJournal(String journalId, String empId) {
    __db.assertNotSuspendingTransaction();
    // There are only two placeholders; journal is bound at 1 and employee at 2.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteJournalLinesByJournal.acquire();
    int _argIndex = 1;
    if (journalId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, journalId);
    }
    _argIndex = 2;
    if (empId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, empId);
    }
    __db.beginTransaction();
    try {
      // With no location filter, one call can remove many rows, and the transaction makes them all
      // go or none.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteJournalLinesByJournal.release(_stmt);
    }
  }

  // Writes only the itemPlaced column, as 1 or 0; isStockTransferred is not touched. It changes
  // every line of the journal for the employee whose destinationWarehouseLocationId equals the
  // argument. A null location matches none, and a line with an empty destination is only reached
  // when '' is passed.
  @Override
  public void updateItemPlaced(boolean itemPlaced, String destinationWarehouseLocationId,
      String journalId, String empId) {
    // The check runs before acquiring, as in the other writers.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateItemPlaced.acquire();
    int _argIndex = 1;
    // The primitive boolean cannot be null, so unlike the string arguments this parameter is
    // always bound as 1 or 0.
    final int _tmp = itemPlaced ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    // A null destination binds NULL, so no line changes, not even a line whose destination is
    // NULL. Such lines change only when they are inserted again.
    if (destinationWarehouseLocationId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, destinationWarehouseLocationId);
    }
    _argIndex = 3;
    if (journalId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, journalId);
    }
    _argIndex = 4;
    if (empId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, empId);
    }
    __db.beginTransaction();
    try {
      // Every line sharing the destination changes together. If three lines of this journal for
      // this employee have one destination location, a call with true flips all three.
      // countJournalLinesAtDestination then returns 3 for true and 0 for false at that location.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released after endTransaction, the order every writer here keeps.
      __preparedStmtOfUpdateItemPlaced.release(_stmt);
    }
  }

  // Returns all lines of the journal for the employee. The query has no status filter and no ORDER
  // BY, so callers must not rely on row order. No match gives an empty list.
  @Override
  public List<JournalLine> getPendingJournalLines(String journalId, String empId) {
    // The star column list is resolved by name below, so a change in the table's column order does
    // not disturb the mapping.
    final String _sql = "SELECT * FROM JournalLine WHERE journalId = ? AND empId = ?";
    // The argument count given to acquire must equal the number of "?" in the query. The
    // RoomSQLiteQuery comes from a shared pool and goes back to it in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Bound in the order journal, then employee, matching the two marks.
    int _argIndex = 1;
    if (journalId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, journalId);
    }
    _argIndex = 2;
    if (empId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, empId);
    }
    __db.assertNotSuspendingTransaction();
    // false returns the cursor as is rather than a copy, and null passes no cancellation signal,
    // so nothing outside can cancel the query.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indices are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // if the table lacks any of these 31 columns, so a renamed column fails here rather than
      // silently yielding wrong data.
      final int _cursorIndexOfColumnId = CursorUtil.getColumnIndexOrThrow(_cursor, "columnId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOf$type = CursorUtil.getColumnIndexOrThrow(_cursor, "$type");
      final int _cursorIndexOfIsQuantityCounted = CursorUtil.getColumnIndexOrThrow(_cursor, "isQuantityCounted");
      final int _cursorIndexOfIsCounted = CursorUtil.getColumnIndexOrThrow(_cursor, "isCounted");
      final int _cursorIndexOfIsStockTransferred = CursorUtil.getColumnIndexOrThrow(_cursor, "isStockTransferred");
      final int _cursorIndexOfDocumentDate = CursorUtil.getColumnIndexOrThrow(_cursor, "documentDate");
      final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
      final int _cursorIndexOfItemBarcodes = CursorUtil.getColumnIndexOrThrow(_cursor, "itemBarcodes");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfReasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "ReasonId");
      final int _cursorIndexOfDestinationWarehouseId = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationWarehouseId");
      final int _cursorIndexOfDestinationWarehouseCode = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationWarehouseCode");
      final int _cursorIndexOfQuantityInStock = CursorUtil.getColumnIndexOrThrow(_cursor, "quantityInStock");
      final int _cursorIndexOfPickupStock = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupStock");
      final int _cursorIndexOfJournalId = CursorUtil.getColumnIndexOrThrow(_cursor, "journalId");
      final int _cursorIndexOfEmpId = CursorUtil.getColumnIndexOrThrow(_cursor, "empId");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfUnitOfMeasureId = CursorUtil.getColumnIndexOrThrow(_cursor, "unitOfMeasureId");
      final int _cursorIndexOfUnitOfMeasureCode = CursorUtil.getColumnIndexOrThrow(_cursor, "unitOfMeasureCode");
      final int _cursorIndexOfItemGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemGroupId");
      final int _cursorIndexOfItemGroupCode = CursorUtil.getColumnIndexOrThrow(_cursor, "itemGroupCode");
      final int _cursorIndexOfItemCode = CursorUtil.getColumnIndexOrThrow(_cursor, "itemCode");
      final int _cursorIndexOfWarehouseId = CursorUtil.getColumnIndexOrThrow(_cursor, "warehouseId");
      final int _cursorIndexOfWarehouseCode = CursorUtil.getColumnIndexOrThrow(_cursor, "warehouseCode");
      final int _cursorIndexOfWarehouseLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "warehouseLocationId");
      final int _cursorIndexOfWarehouseLocationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "warehouseLocationCode");
      final int _cursorIndexOfDestinationWarehouseLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationWarehouseLocationId");
      final int _cursorIndexOfDestinationWarehouseLocationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationWarehouseLocationCode");
      final int _cursorIndexOfIsItemPlaced = CursorUtil.getColumnIndexOrThrow(_cursor, "itemPlaced");
      // Sizing the list from getCount means the list does not have to grow while rows are added.
      final List<JournalLine> _result = new ArrayList<JournalLine>(_cursor.getCount());
      // moveToNext starts before the first row, so the body runs once per matching row and not at
      // all on an empty result.
      while(_cursor.moveToNext()) {
        final JournalLine _item;
        final String _tmpColumnId;
        // Text columns are tested with isNull before getString, so a NULL column always reaches
        // the constructor as a Java null.
        if (_cursor.isNull(_cursorIndexOfColumnId)) {
          _tmpColumnId = null;
        } else {
          _tmpColumnId = _cursor.getString(_cursorIndexOfColumnId);
        }
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmp$type;
        if (_cursor.isNull(_cursorIndexOf$type)) {
          _tmp$type = null;
        } else {
          _tmp$type = _cursor.getString(_cursorIndexOf$type);
        }
        final Boolean _tmpIsQuantityCounted;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsQuantityCounted)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsQuantityCounted);
        }
        // Any nonzero stored value reads back as true, so a stored 2 becomes true. NULL stays null
        // rather than turning into false.
        _tmpIsQuantityCounted = _tmp_1 == null ? null : _tmp_1 != 0;
        final Boolean _tmpIsCounted;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsCounted)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsCounted);
        }
        _tmpIsCounted = _tmp_2 == null ? null : _tmp_2 != 0;
        final Boolean _tmpIsStockTransferred;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfIsStockTransferred)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsStockTransferred);
        }
        _tmpIsStockTransferred = _tmp_3 == null ? null : _tmp_3 != 0;
        final Long _tmp_4;
        if (_cursor.isNull(_cursorIndexOfDocumentDate)) {
          _tmp_4 = null;
        } else {
          // documentDate is read into a nullable Long because toDate takes the boxed type and must
          // see NULL as null.
          _tmp_4 = _cursor.getLong(_cursorIndexOfDocumentDate);
        }
        // A NULL documentDate reaches toDate as a null Long, and the converter decides what Date,
        // if any, comes back for it.
        final Date _tmpDocumentDate = __dateConverter.toDate(_tmp_4);
        final String _tmpItemId;
        if (_cursor.isNull(_cursorIndexOfItemId)) {
          _tmpItemId = null;
        } else {
          _tmpItemId = _cursor.getString(_cursorIndexOfItemId);
        }
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfItemBarcodes)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfItemBarcodes);
        }
        // A NULL barcodes column is passed to toList as null, and the converter decides whether
        // that becomes null or an empty list.
        final List<String> _tmpItemBarcodes = __stringListConverter.toList(_tmp_5);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpReasonId;
        if (_cursor.isNull(_cursorIndexOfReasonId)) {
          _tmpReasonId = null;
        } else {
          // This value is '' for lines reset by resetJournalLines and null for lines inserted
          // without a reason; the reader passes either one through unchanged.
          _tmpReasonId = _cursor.getString(_cursorIndexOfReasonId);
        }
        final String _tmpDestinationWarehouseId;
        if (_cursor.isNull(_cursorIndexOfDestinationWarehouseId)) {
          _tmpDestinationWarehouseId = null;
        } else {
          _tmpDestinationWarehouseId = _cursor.getString(_cursorIndexOfDestinationWarehouseId);
        }
        final String _tmpDestinationWarehouseCode;
        if (_cursor.isNull(_cursorIndexOfDestinationWarehouseCode)) {
          _tmpDestinationWarehouseCode = null;
        } else {
          _tmpDestinationWarehouseCode = _cursor.getString(_cursorIndexOfDestinationWarehouseCode);
        }
        final int _tmpQuantityInStock;
        // quantityInStock, pickupStock and quantity are read with no NULL check because the insert
        // adapter always binds them as numbers.
        _tmpQuantityInStock = _cursor.getInt(_cursorIndexOfQuantityInStock);
        final int _tmpPickupStock;
        _tmpPickupStock = _cursor.getInt(_cursorIndexOfPickupStock);
        final String _tmpJournalId;
        if (_cursor.isNull(_cursorIndexOfJournalId)) {
          _tmpJournalId = null;
        } else {
          _tmpJournalId = _cursor.getString(_cursorIndexOfJournalId);
        }
        final String _tmpEmpId;
        if (_cursor.isNull(_cursorIndexOfEmpId)) {
          _tmpEmpId = null;
        } else {
          _tmpEmpId = _cursor.getString(_cursorIndexOfEmpId);
        }
        final Long _tmpTimeStamp;
        if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
          _tmpTimeStamp = null;
        } else {
          // timeStamp keeps NULL as a null Long, so a line inserted without a timestamp reads back
          // without one rather than as a number.
          _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        }
        final int _tmpQuantity;
        _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
        final String _tmpUnitOfMeasureId;
        if (_cursor.isNull(_cursorIndexOfUnitOfMeasureId)) {
          _tmpUnitOfMeasureId = null;
        } else {
          _tmpUnitOfMeasureId = _cursor.getString(_cursorIndexOfUnitOfMeasureId);
        }
        final String _tmpUnitOfMeasureCode;
        if (_cursor.isNull(_cursorIndexOfUnitOfMeasureCode)) {
          _tmpUnitOfMeasureCode = null;
        } else {
          _tmpUnitOfMeasureCode = _cursor.getString(_cursorIndexOfUnitOfMeasureCode);
        }
        final String _tmpItemGroupId;
        if (_cursor.isNull(_cursorIndexOfItemGroupId)) {
          _tmpItemGroupId = null;
        } else {
          _tmpItemGroupId = _cursor.getString(_cursorIndexOfItemGroupId);
        }
        final String _tmpItemGroupCode;
        if (_cursor.isNull(_cursorIndexOfItemGroupCode)) {
          _tmpItemGroupCode = null;
        } else {
          _tmpItemGroupCode = _cursor.getString(_cursorIndexOfItemGroupCode);
        }
        final String _tmpItemCode;
        if (_cursor.isNull(_cursorIndexOfItemCode)) {
          _tmpItemCode = null;
        } else {
          _tmpItemCode = _cursor.getString(_cursorIndexOfItemCode);
        }
        final String _tmpWarehouseId;
        if (_cursor.isNull(_cursorIndexOfWarehouseId)) {
          _tmpWarehouseId = null;
        } else {
          _tmpWarehouseId = _cursor.getString(_cursorIndexOfWarehouseId);
        }
        final String _tmpWarehouseCode;
        if (_cursor.isNull(_cursorIndexOfWarehouseCode)) {
          _tmpWarehouseCode = null;
        } else {
          _tmpWarehouseCode = _cursor.getString(_cursorIndexOfWarehouseCode);
        }
        final String _tmpWarehouseLocationId;
        if (_cursor.isNull(_cursorIndexOfWarehouseLocationId)) {
          _tmpWarehouseLocationId = null;
        } else {
          _tmpWarehouseLocationId = _cursor.getString(_cursorIndexOfWarehouseLocationId);
        }
        final String _tmpWarehouseLocationCode;
        if (_cursor.isNull(_cursorIndexOfWarehouseLocationCode)) {
          _tmpWarehouseLocationCode = null;
        } else {
          _tmpWarehouseLocationCode = _cursor.getString(_cursorIndexOfWarehouseLocationCode);
        }
        final String _tmpDestinationWarehouseLocationId;
        if (_cursor.isNull(_cursorIndexOfDestinationWarehouseLocationId)) {
          _tmpDestinationWarehouseLocationId = null;
        } else {
          _tmpDestinationWarehouseLocationId = _cursor.getString(_cursorIndexOfDestinationWarehouseLocationId);
        }
        final String _tmpDestinationWarehouseLocationCode;
        if (_cursor.isNull(_cursorIndexOfDestinationWarehouseLocationCode)) {
          _tmpDestinationWarehouseLocationCode = null;
        } else {
          _tmpDestinationWarehouseLocationCode = _cursor.getString(_cursorIndexOfDestinationWarehouseLocationCode);
        }
        final Boolean _tmpIsItemPlaced;
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfIsItemPlaced)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfIsItemPlaced);
        }
        _tmpIsItemPlaced = _tmp_6 == null ? null : _tmp_6 != 0;
        // The constructor takes the 31 values in the same order as the INSERT column list. Adding
        // or moving a field means changing the query, the bind indices, every index lookup and
        // this argument list together.
        _item = new JournalLine(_tmpColumnId,_tmpId,_tmp$type,_tmpIsQuantityCounted,_tmpIsCounted,_tmpIsStockTransferred,_tmpDocumentDate,_tmpItemId,_tmpItemBarcodes,_tmpDescription,_tmpReasonId,_tmpDestinationWarehouseId,_tmpDestinationWarehouseCode,_tmpQuantityInStock,_tmpPickupStock,_tmpJournalId,_tmpEmpId,_tmpTimeStamp,_tmpQuantity,_tmpUnitOfMeasureId,_tmpUnitOfMeasureCode,_tmpItemGroupId,_tmpItemGroupCode,_tmpItemCode,_tmpWarehouseId,_tmpWarehouseCode,_tmpWarehouseLocationId,_tmpWarehouseLocationCode,_tmpDestinationWarehouseLocationId,_tmpDestinationWarehouseLocationCode,_tmpIsItemPlaced);
        _result.add(_item);
      }
      // Each call returns a new list, so callers may change it without touching the database or
      // another caller's results.
      return _result;
    } finally {
      // Both cleanups run even when mapping a row throws. After release the RoomSQLiteQuery
      // belongs to the pool again and must not be touched.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every line of the journal for the employee that has no destination location, in no
  // guaranteed order. Both arguments are compared with "=", so a null journalId or empId matches
  // no row and gives an empty list, never null.
  @Override
  public List<JournalLine> getJournalLinesWithoutDestination(String journalId, String empId) {
    // NULLIF turns an empty-string destinationWarehouseLocationId into NULL, so this matches lines
    // whose destination location is either NULL or ''. With rows holding NULL, '' and 'L1', only
    // the first two come back. A plain "IS NULL" test would drop the '' row.
    final String _sql = "SELECT * from JournalLine WHERE journalId = ? AND empId = ? AND NULLIF(destinationWarehouseLocationId, '') IS NULL";
    // Only two arguments are bound although the WHERE clause has three conditions, because the
    // destination test uses a literal '' and binds nothing.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (journalId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, journalId);
    }
    _argIndex = 2;
    if (empId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, empId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each reader repeats the same 31 lookups instead of sharing them, so a new column has to be
      // added to all four readers.
      final int _cursorIndexOfColumnId = CursorUtil.getColumnIndexOrThrow(_cursor, "columnId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOf$type = CursorUtil.getColumnIndexOrThrow(_cursor, "$type");
      final int _cursorIndexOfIsQuantityCounted = CursorUtil.getColumnIndexOrThrow(_cursor, "isQuantityCounted");
      final int _cursorIndexOfIsCounted = CursorUtil.getColumnIndexOrThrow(_cursor, "isCounted");
      final int _cursorIndexOfIsStockTransferred = CursorUtil.getColumnIndexOrThrow(_cursor, "isStockTransferred");
      final int _cursorIndexOfDocumentDate = CursorUtil.getColumnIndexOrThrow(_cursor, "documentDate");
      final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
      final int _cursorIndexOfItemBarcodes = CursorUtil.getColumnIndexOrThrow(_cursor, "itemBarcodes");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfReasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "ReasonId");
      final int _cursorIndexOfDestinationWarehouseId = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationWarehouseId");
      final int _cursorIndexOfDestinationWarehouseCode = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationWarehouseCode");
      final int _cursorIndexOfQuantityInStock = CursorUtil.getColumnIndexOrThrow(_cursor, "quantityInStock");
      final int _cursorIndexOfPickupStock = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupStock");
      final int _cursorIndexOfJournalId = CursorUtil.getColumnIndexOrThrow(_cursor, "journalId");
      final int _cursorIndexOfEmpId = CursorUtil.getColumnIndexOrThrow(_cursor, "empId");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfUnitOfMeasureId = CursorUtil.getColumnIndexOrThrow(_cursor, "unitOfMeasureId");
      final int _cursorIndexOfUnitOfMeasureCode = CursorUtil.getColumnIndexOrThrow(_cursor, "unitOfMeasureCode");
      final int _cursorIndexOfItemGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemGroupId");
      final int _cursorIndexOfItemGroupCode = CursorUtil.getColumnIndexOrThrow(_cursor, "itemGroupCode");
      final int _cursorIndexOfItemCode = CursorUtil.getColumnIndexOrThrow(_cursor, "itemCode");
      final int _cursorIndexOfWarehouseId = CursorUtil.getColumnIndexOrThrow(_cursor, "warehouseId");
      final int _cursorIndexOfWarehouseCode = CursorUtil.getColumnIndexOrThrow(_cursor, "warehouseCode");
      final int _cursorIndexOfWarehouseLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "warehouseLocationId");
      final int _cursorIndexOfWarehouseLocationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "warehouseLocationCode");
      // Every row returned has NULL or '' in this column, so the destination id reads back as null
      // or an empty string, never as a location id.
      final int _cursorIndexOfDestinationWarehouseLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationWarehouseLocationId");
      // The destination code is not part of the filter, so a returned line may still carry a code
      // even though its location id is empty.
      final int _cursorIndexOfDestinationWarehouseLocationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationWarehouseLocationCode");
      final int _cursorIndexOfIsItemPlaced = CursorUtil.getColumnIndexOrThrow(_cursor, "itemPlaced");
      final List<JournalLine> _result = new ArrayList<JournalLine>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final JournalLine _item;
        final String _tmpColumnId;
        if (_cursor.isNull(_cursorIndexOfColumnId)) {
          _tmpColumnId = null;
        } else {
          _tmpColumnId = _cursor.getString(_cursorIndexOfColumnId);
        }
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmp$type;
        if (_cursor.isNull(_cursorIndexOf$type)) {
          _tmp$type = null;
        } else {
          _tmp$type = _cursor.getString(_cursorIndexOf$type);
        }
        final Boolean _tmpIsQuantityCounted;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsQuantityCounted)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsQuantityCounted);
        }
        _tmpIsQuantityCounted = _tmp == null ? null : _tmp != 0;
        final Boolean _tmpIsCounted;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsCounted)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsCounted);
        }
        _tmpIsCounted = _tmp_1 == null ? null : _tmp_1 != 0;
        final Boolean _tmpIsStockTransferred;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsStockTransferred)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsStockTransferred);
        }
        _tmpIsStockTransferred = _tmp_2 == null ? null : _tmp_2 != 0;
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfDocumentDate)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfDocumentDate);
        }
        final Date _tmpDocumentDate = __dateConverter.toDate(_tmp_3);
        final String _tmpItemId;
        if (_cursor.isNull(_cursorIndexOfItemId)) {
          _tmpItemId = null;
        } else {
          _tmpItemId = _cursor.getString(_cursorIndexOfItemId);
        }
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfItemBarcodes)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfItemBarcodes);
        }
        // Barcodes go through the same StringListConverter instance as in the other readers, so
        // every reader turns the same stored text into its list the same way.
        final List<String> _tmpItemBarcodes = __stringListConverter.toList(_tmp_4);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpReasonId;
        if (_cursor.isNull(_cursorIndexOfReasonId)) {
          _tmpReasonId = null;
        } else {
          _tmpReasonId = _cursor.getString(_cursorIndexOfReasonId);
        }
        final String _tmpDestinationWarehouseId;
        if (_cursor.isNull(_cursorIndexOfDestinationWarehouseId)) {
          _tmpDestinationWarehouseId = null;
        } else {
          _tmpDestinationWarehouseId = _cursor.getString(_cursorIndexOfDestinationWarehouseId);
        }
        final String _tmpDestinationWarehouseCode;
        if (_cursor.isNull(_cursorIndexOfDestinationWarehouseCode)) {
          _tmpDestinationWarehouseCode = null;
        } else {
          _tmpDestinationWarehouseCode = _cursor.getString(_cursorIndexOfDestinationWarehouseCode);
        }
        final int _tmpQuantityInStock;
        _tmpQuantityInStock = _cursor.getInt(_cursorIndexOfQuantityInStock);
        final int _tmpPickupStock;
        _tmpPickupStock = _cursor.getInt(_cursorIndexOfPickupStock);
        final String _tmpJournalId;
        if (_cursor.isNull(_cursorIndexOfJournalId)) {
          _tmpJournalId = null;
        } else {
          _tmpJournalId = _cursor.getString(_cursorIndexOfJournalId);
        }
        final String _tmpEmpId;
        if (_cursor.isNull(_cursorIndexOfEmpId)) {
          _tmpEmpId = null;
        } else {
          _tmpEmpId = _cursor.getString(_cursorIndexOfEmpId);
        }
        final Long _tmpTimeStamp;
        if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
          _tmpTimeStamp = null;
        } else {
          _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        }
        final int _tmpQuantity;
        _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
        final String _tmpUnitOfMeasureId;
        if (_cursor.isNull(_cursorIndexOfUnitOfMeasureId)) {
          _tmpUnitOfMeasureId = null;
        } else {
          _tmpUnitOfMeasureId = _cursor.getString(_cursorIndexOfUnitOfMeasureId);
        }
        final String _tmpUnitOfMeasureCode;
        if (_cursor.isNull(_cursorIndexOfUnitOfMeasureCode)) {
          _tmpUnitOfMeasureCode = null;
        } else {
          _tmpUnitOfMeasureCode = _cursor.getString(_cursorIndexOfUnitOfMeasureCode);
        }
        final String _tmpItemGroupId;
        if (_cursor.isNull(_cursorIndexOfItemGroupId)) {
          _tmpItemGroupId = null;
        } else {
          _tmpItemGroupId = _cursor.getString(_cursorIndexOfItemGroupId);
        }
        final String _tmpItemGroupCode;
        if (_cursor.isNull(_cursorIndexOfItemGroupCode)) {
          _tmpItemGroupCode = null;
        } else {
          _tmpItemGroupCode = _cursor.getString(_cursorIndexOfItemGroupCode);
        }
        final String _tmpItemCode;
        if (_cursor.isNull(_cursorIndexOfItemCode)) {
          _tmpItemCode = null;
        } else {
          _tmpItemCode = _cursor.getString(_cursorIndexOfItemCode);
        }
        final String _tmpWarehouseId;
        if (_cursor.isNull(_cursorIndexOfWarehouseId)) {
          _tmpWarehouseId = null;
        } else {
          _tmpWarehouseId = _cursor.getString(_cursorIndexOfWarehouseId);
        }
        final String _tmpWarehouseCode;
        if (_cursor.isNull(_cursorIndexOfWarehouseCode)) {
          _tmpWarehouseCode = null;
        } else {
          _tmpWarehouseCode = _cursor.getString(_cursorIndexOfWarehouseCode);
        }
        final String _tmpWarehouseLocationId;
        if (_cursor.isNull(_cursorIndexOfWarehouseLocationId)) {
          _tmpWarehouseLocationId = null;
        } else {
          _tmpWarehouseLocationId = _cursor.getString(_cursorIndexOfWarehouseLocationId);
        }
        final String _tmpWarehouseLocationCode;
        if (_cursor.isNull(_cursorIndexOfWarehouseLocationCode)) {
          _tmpWarehouseLocationCode = null;
        } else {
          _tmpWarehouseLocationCode = _cursor.getString(_cursorIndexOfWarehouseLocationCode);
        }
        final String _tmpDestinationWarehouseLocationId;
        if (_cursor.isNull(_cursorIndexOfDestinationWarehouseLocationId)) {
          _tmpDestinationWarehouseLocationId = null;
        } else {
          _tmpDestinationWarehouseLocationId = _cursor.getString(_cursorIndexOfDestinationWarehouseLocationId);
        }
        final String _tmpDestinationWarehouseLocationCode;
        if (_cursor.isNull(_cursorIndexOfDestinationWarehouseLocationCode)) {
          _tmpDestinationWarehouseLocationCode = null;
        } else {
          _tmpDestinationWarehouseLocationCode = _cursor.getString(_cursorIndexOfDestinationWarehouseLocationCode);
        }
        final Boolean _tmpIsItemPlaced;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfIsItemPlaced)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfIsItemPlaced);
        }
        // itemPlaced is read whatever it holds. This reader does not filter on it, so placed and
        // unplaced lines without a destination both come back.
        _tmpIsItemPlaced = _tmp_5 == null ? null : _tmp_5 != 0;
        _item = new JournalLine(_tmpColumnId,_tmpId,_tmp$type,_tmpIsQuantityCounted,_tmpIsCounted,_tmpIsStockTransferred,_tmpDocumentDate,_tmpItemId,_tmpItemBarcodes,_tmpDescription,_tmpReasonId,_tmpDestinationWarehouseId,_tmpDestinationWarehouseCode,_tmpQuantityInStock,_tmpPickupStock,_tmpJournalId,_tmpEmpId,_tmpTimeStamp,_tmpQuantity,_tmpUnitOfMeasureId,_tmpUnitOfMeasureCode,_tmpItemGroupId,_tmpItemGroupCode,_tmpItemCode,_tmpWarehouseId,_tmpWarehouseCode,_tmpWarehouseLocationId,_tmpWarehouseLocationCode,_tmpDestinationWarehouseLocationId,_tmpDestinationWarehouseLocationCode,_tmpIsItemPlaced);
        _result.add(_item);
      }
      // Lines in this list whose destination is NULL are out of reach of updateItemPlaced and
      // countJournalLinesAtDestination, because a comparison with NULL is never true.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Counts lines with the given itemPlaced flag for one destination location, journal and
  // employee. A row whose itemPlaced is NULL fails "itemPlaced = ?" for both true and false, so
  // neither call counts it. The count for true plus the count for false can be less than the
  // number of lines.
  @Override
  public int countJournalLinesAtDestination(boolean itemPlaced, String destinationWarehouseLocationId,
      String journalId, String empId) {
    // The flag is compared as 1 or 0, which is how the insert adapter and updateItemPlaced
    // store it. COUNT(itemPlaced) skips NULLs, but the WHERE clause already excludes them, so the
    // result equals the number of matching rows.
    final String _sql = "SELECT COUNT(itemPlaced) FROM JournalLine WHERE itemPlaced = ? AND destinationWarehouseLocationId = ? AND journalId = ? AND empId = ?";
    // Four placeholders, in the order of the conditions: flag, destination location, journal,
    // employee.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    final int _tmp;
    _tmp = itemPlaced ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    // A null destination binds NULL and gives a count of 0, even for lines whose destination is
    // NULL. getJournalLinesWithoutDestination is the method that reaches those lines.
    if (destinationWarehouseLocationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, destinationWarehouseLocationId);
    }
    _argIndex = 3;
    if (journalId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, journalId);
    }
    _argIndex = 4;
    if (empId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, empId);
    }
    // Same guard as in the writes. It runs after binding and before the query is executed.
    __db.assertNotSuspendingTransaction();
    // The cursor holds a single row with a single column, so no column lookup by name is needed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // An aggregate with no GROUP BY always yields exactly one row, so the zero branch only
      // covers a cursor that came back with no rows at all.
      if(_cursor.moveToFirst()) {
        // Column 0 is COUNT(itemPlaced). With two placed lines and one unplaced line at the
        // location, a call with true gives 2 and a call with false gives 1.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Same count as countJournalLinesAtDestination without the destination location filter, so it spans
  // every location of the journal for the employee.
  @Override
  public int countJournalLines(boolean itemPlaced, String journalId, String empId) {
    // With lines at two locations holding itemPlaced 1, 1 and 0, this returns 2 for true and 1 for
    // false. A line with a NULL flag adds to neither.
    final String _sql = "SELECT COUNT(itemPlaced) FROM JournalLine WHERE itemPlaced = ? AND journalId = ? AND empId = ?";
    // Three placeholders: flag, journal, employee.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    final int _tmp;
    _tmp = itemPlaced ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    if (journalId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, journalId);
    }
    _argIndex = 3;
    if (empId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, empId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        // The value is the count itself, so 0 means no line of the journal for this employee has
        // that flag.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // Closing and releasing in finally returns the query to its pool even if getInt throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the lines at one warehouse location within the journal for the employee, oldest
  // timeStamp first. The query filters only by location, journal and employee; no status column
  // takes part.
  @Override
  public List<JournalLine> getJournalLinesAtLocation(String warehouseLocationId, String journalId,
      String empId) {
    // ORDER BY timeStamp is ascending, and SQLite sorts NULL before any number, so lines with no
    // timestamp come first. Rows with equal timestamps have no guaranteed order among themselves.
    final String _sql = "SELECT * FROM JournalLine WHERE warehouseLocationId = ? AND journalId = ? AND empId = ? ORDER BY timeStamp";
    // Three placeholders, in the order location, journal, employee.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (warehouseLocationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, warehouseLocationId);
    }
    _argIndex = 2;
    if (journalId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, journalId);
    }
    _argIndex = 3;
    if (empId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, empId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfColumnId = CursorUtil.getColumnIndexOrThrow(_cursor, "columnId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOf$type = CursorUtil.getColumnIndexOrThrow(_cursor, "$type");
      final int _cursorIndexOfIsQuantityCounted = CursorUtil.getColumnIndexOrThrow(_cursor, "isQuantityCounted");
      final int _cursorIndexOfIsCounted = CursorUtil.getColumnIndexOrThrow(_cursor, "isCounted");
      final int _cursorIndexOfIsStockTransferred = CursorUtil.getColumnIndexOrThrow(_cursor, "isStockTransferred");
      final int _cursorIndexOfDocumentDate = CursorUtil.getColumnIndexOrThrow(_cursor, "documentDate");
      final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
      final int _cursorIndexOfItemBarcodes = CursorUtil.getColumnIndexOrThrow(_cursor, "itemBarcodes");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfReasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "ReasonId");
      final int _cursorIndexOfDestinationWarehouseId = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationWarehouseId");
      final int _cursorIndexOfDestinationWarehouseCode = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationWarehouseCode");
      final int _cursorIndexOfQuantityInStock = CursorUtil.getColumnIndexOrThrow(_cursor, "quantityInStock");
      final int _cursorIndexOfPickupStock = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupStock");
      final int _cursorIndexOfJournalId = CursorUtil.getColumnIndexOrThrow(_cursor, "journalId");
      final int _cursorIndexOfEmpId = CursorUtil.getColumnIndexOrThrow(_cursor, "empId");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfUnitOfMeasureId = CursorUtil.getColumnIndexOrThrow(_cursor, "unitOfMeasureId");
      final int _cursorIndexOfUnitOfMeasureCode = CursorUtil.getColumnIndexOrThrow(_cursor, "unitOfMeasureCode");
      final int _cursorIndexOfItemGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemGroupId");
      final int _cursorIndexOfItemGroupCode = CursorUtil.getColumnIndexOrThrow(_cursor, "itemGroupCode");
      final int _cursorIndexOfItemCode = CursorUtil.getColumnIndexOrThrow(_cursor, "itemCode");
      final int _cursorIndexOfWarehouseId = CursorUtil.getColumnIndexOrThrow(_cursor, "warehouseId");
      final int _cursorIndexOfWarehouseCode = CursorUtil.getColumnIndexOrThrow(_cursor, "warehouseCode");
      // For every row returned this column equals the bound location and is never NULL, because
      // NULL fails the "=" test.
      final int _cursorIndexOfWarehouseLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "warehouseLocationId");
      final int _cursorIndexOfWarehouseLocationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "warehouseLocationCode");
      final int _cursorIndexOfDestinationWarehouseLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationWarehouseLocationId");
      final int _cursorIndexOfDestinationWarehouseLocationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationWarehouseLocationCode");
      final int _cursorIndexOfIsItemPlaced = CursorUtil.getColumnIndexOrThrow(_cursor, "itemPlaced");
      final List<JournalLine> _result = new ArrayList<JournalLine>(_cursor.getCount());
      // Rows arrive already sorted, so the loop does no ordering of its own.
      while(_cursor.moveToNext()) {
        final JournalLine _item;
        final String _tmpColumnId;
        if (_cursor.isNull(_cursorIndexOfColumnId)) {
          _tmpColumnId = null;
        } else {
          _tmpColumnId = _cursor.getString(_cursorIndexOfColumnId);
        }
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmp$type;
        if (_cursor.isNull(_cursorIndexOf$type)) {
          _tmp$type = null;
        } else {
          _tmp$type = _cursor.getString(_cursorIndexOf$type);
        }
        final Boolean _tmpIsQuantityCounted;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsQuantityCounted)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsQuantityCounted);
        }
        _tmpIsQuantityCounted = _tmp == null ? null : _tmp != 0;
        final Boolean _tmpIsCounted;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsCounted)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsCounted);
        }
        _tmpIsCounted = _tmp_1 == null ? null : _tmp_1 != 0;
        final Boolean _tmpIsStockTransferred;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsStockTransferred)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsStockTransferred);
        }
        _tmpIsStockTransferred = _tmp_2 == null ? null : _tmp_2 != 0;
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfDocumentDate)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfDocumentDate);
        }
        // documentDate plays no part in the ordering; only timeStamp does.
        final Date _tmpDocumentDate = __dateConverter.toDate(_tmp_3);
        final String _tmpItemId;
        if (_cursor.isNull(_cursorIndexOfItemId)) {
          _tmpItemId = null;
        } else {
          _tmpItemId = _cursor.getString(_cursorIndexOfItemId);
        }
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfItemBarcodes)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfItemBarcodes);
        }
        final List<String> _tmpItemBarcodes = __stringListConverter.toList(_tmp_4);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpReasonId;
        if (_cursor.isNull(_cursorIndexOfReasonId)) {
          _tmpReasonId = null;
        } else {
          _tmpReasonId = _cursor.getString(_cursorIndexOfReasonId);
        }
        final String _tmpDestinationWarehouseId;
        if (_cursor.isNull(_cursorIndexOfDestinationWarehouseId)) {
          _tmpDestinationWarehouseId = null;
        } else {
          _tmpDestinationWarehouseId = _cursor.getString(_cursorIndexOfDestinationWarehouseId);
        }
        final String _tmpDestinationWarehouseCode;
        if (_cursor.isNull(_cursorIndexOfDestinationWarehouseCode)) {
          _tmpDestinationWarehouseCode = null;
        } else {
          _tmpDestinationWarehouseCode = _cursor.getString(_cursorIndexOfDestinationWarehouseCode);
        }
        final int _tmpQuantityInStock;
        _tmpQuantityInStock = _cursor.getInt(_cursorIndexOfQuantityInStock);
        final int _tmpPickupStock;
        _tmpPickupStock = _cursor.getInt(_cursorIndexOfPickupStock);
        final String _tmpJournalId;
        if (_cursor.isNull(_cursorIndexOfJournalId)) {
          _tmpJournalId = null;
        } else {
          _tmpJournalId = _cursor.getString(_cursorIndexOfJournalId);
        }
        final String _tmpEmpId;
        if (_cursor.isNull(_cursorIndexOfEmpId)) {
          _tmpEmpId = null;
        } else {
          _tmpEmpId = _cursor.getString(_cursorIndexOfEmpId);
        }
        final Long _tmpTimeStamp;
        if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
          _tmpTimeStamp = null;
        } else {
          // timeStamp is the sort key, so a row that reads null here can only be at the front of
          // the list.
          _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        }
        final int _tmpQuantity;
        // quantity is 0 here for lines reset by resetJournalLines with the same location, journal
        // and employee, because both methods filter on the same three columns.
        _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
        final String _tmpUnitOfMeasureId;
        if (_cursor.isNull(_cursorIndexOfUnitOfMeasureId)) {
          _tmpUnitOfMeasureId = null;
        } else {
          _tmpUnitOfMeasureId = _cursor.getString(_cursorIndexOfUnitOfMeasureId);
        }
        final String _tmpUnitOfMeasureCode;
        if (_cursor.isNull(_cursorIndexOfUnitOfMeasureCode)) {
          _tmpUnitOfMeasureCode = null;
        } else {
          _tmpUnitOfMeasureCode = _cursor.getString(_cursorIndexOfUnitOfMeasureCode);
        }
        final String _tmpItemGroupId;
        if (_cursor.isNull(_cursorIndexOfItemGroupId)) {
          _tmpItemGroupId = null;
        } else {
          _tmpItemGroupId = _cursor.getString(_cursorIndexOfItemGroupId);
        }
        final String _tmpItemGroupCode;
        if (_cursor.isNull(_cursorIndexOfItemGroupCode)) {
          _tmpItemGroupCode = null;
        } else {
          _tmpItemGroupCode = _cursor.getString(_cursorIndexOfItemGroupCode);
        }
        final String _tmpItemCode;
        if (_cursor.isNull(_cursorIndexOfItemCode)) {
          _tmpItemCode = null;
        } else {
          _tmpItemCode = _cursor.getString(_cursorIndexOfItemCode);
        }
        final String _tmpWarehouseId;
        if (_cursor.isNull(_cursorIndexOfWarehouseId)) {
          _tmpWarehouseId = null;
        } else {
          _tmpWarehouseId = _cursor.getString(_cursorIndexOfWarehouseId);
        }
        final String _tmpWarehouseCode;
        if (_cursor.isNull(_cursorIndexOfWarehouseCode)) {
          _tmpWarehouseCode = null;
        } else {
          _tmpWarehouseCode = _cursor.getString(_cursorIndexOfWarehouseCode);
        }
        final String _tmpWarehouseLocationId;
        if (_cursor.isNull(_cursorIndexOfWarehouseLocationId)) {
          _tmpWarehouseLocationId = null;
        } else {
          _tmpWarehouseLocationId = _cursor.getString(_cursorIndexOfWarehouseLocationId);
        }
        final String _tmpWarehouseLocationCode;
        if (_cursor.isNull(_cursorIndexOfWarehouseLocationCode)) {
          _tmpWarehouseLocationCode = null;
        } else {
          _tmpWarehouseLocationCode = _cursor.getString(_cursorIndexOfWarehouseLocationCode);
        }
        final String _tmpDestinationWarehouseLocationId;
        if (_cursor.isNull(_cursorIndexOfDestinationWarehouseLocationId)) {
          _tmpDestinationWarehouseLocationId = null;
        } else {
          _tmpDestinationWarehouseLocationId = _cursor.getString(_cursorIndexOfDestinationWarehouseLocationId);
        }
        final String _tmpDestinationWarehouseLocationCode;
        if (_cursor.isNull(_cursorIndexOfDestinationWarehouseLocationCode)) {
          _tmpDestinationWarehouseLocationCode = null;
        } else {
          _tmpDestinationWarehouseLocationCode = _cursor.getString(_cursorIndexOfDestinationWarehouseLocationCode);
        }
        final Boolean _tmpIsItemPlaced;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfIsItemPlaced)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfIsItemPlaced);
        }
        _tmpIsItemPlaced = _tmp_5 == null ? null : _tmp_5 != 0;
        _item = new JournalLine(_tmpColumnId,_tmpId,_tmp$type,_tmpIsQuantityCounted,_tmpIsCounted,_tmpIsStockTransferred,_tmpDocumentDate,_tmpItemId,_tmpItemBarcodes,_tmpDescription,_tmpReasonId,_tmpDestinationWarehouseId,_tmpDestinationWarehouseCode,_tmpQuantityInStock,_tmpPickupStock,_tmpJournalId,_tmpEmpId,_tmpTimeStamp,_tmpQuantity,_tmpUnitOfMeasureId,_tmpUnitOfMeasureCode,_tmpItemGroupId,_tmpItemGroupCode,_tmpItemCode,_tmpWarehouseId,_tmpWarehouseCode,_tmpWarehouseLocationId,_tmpWarehouseLocationCode,_tmpDestinationWarehouseLocationId,_tmpDestinationWarehouseLocationCode,_tmpIsItemPlaced);
        // Appending in cursor order keeps the list sorted by timeStamp, as the query returned it.
        _result.add(_item);
      }
      // An empty list, not null, comes back when the location has no lines for this journal and
      // employee.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up one line by columnId and returns null when nothing matches, including when columnId
  // is null. LIMIT 1 stops at the first match, so if columnId were not unique, any one of the
  // matching rows could be returned.
  @Override
  public JournalLine getJournalLine(String columnId) {
    final String _sql = "SELECT * FROM JournalLine WHERE columnId = ? LIMIT 1";
    // One placeholder; with LIMIT 1 the cursor holds at most one row.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (columnId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, columnId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The column lookups run even when no row matches, because an empty cursor still carries the
      // column names. A missing column therefore throws even for a columnId that does not exist.
      final int _cursorIndexOfColumnId = CursorUtil.getColumnIndexOrThrow(_cursor, "columnId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOf$type = CursorUtil.getColumnIndexOrThrow(_cursor, "$type");
      final int _cursorIndexOfIsQuantityCounted = CursorUtil.getColumnIndexOrThrow(_cursor, "isQuantityCounted");
      final int _cursorIndexOfIsCounted = CursorUtil.getColumnIndexOrThrow(_cursor, "isCounted");
      final int _cursorIndexOfIsStockTransferred = CursorUtil.getColumnIndexOrThrow(_cursor, "isStockTransferred");
      final int _cursorIndexOfDocumentDate = CursorUtil.getColumnIndexOrThrow(_cursor, "documentDate");
      final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
      final int _cursorIndexOfItemBarcodes = CursorUtil.getColumnIndexOrThrow(_cursor, "itemBarcodes");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfReasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "ReasonId");
      final int _cursorIndexOfDestinationWarehouseId = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationWarehouseId");
      final int _cursorIndexOfDestinationWarehouseCode = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationWarehouseCode");
      final int _cursorIndexOfQuantityInStock = CursorUtil.getColumnIndexOrThrow(_cursor, "quantityInStock");
      final int _cursorIndexOfPickupStock = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupStock");
      final int _cursorIndexOfJournalId = CursorUtil.getColumnIndexOrThrow(_cursor, "journalId");
      final int _cursorIndexOfEmpId = CursorUtil.getColumnIndexOrThrow(_cursor, "empId");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfUnitOfMeasureId = CursorUtil.getColumnIndexOrThrow(_cursor, "unitOfMeasureId");
      final int _cursorIndexOfUnitOfMeasureCode = CursorUtil.getColumnIndexOrThrow(_cursor, "unitOfMeasureCode");
      final int _cursorIndexOfItemGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemGroupId");
      final int _cursorIndexOfItemGroupCode = CursorUtil.getColumnIndexOrThrow(_cursor, "itemGroupCode");
      final int _cursorIndexOfItemCode = CursorUtil.getColumnIndexOrThrow(_cursor, "itemCode");
      final int _cursorIndexOfWarehouseId = CursorUtil.getColumnIndexOrThrow(_cursor, "warehouseId");
      final int _cursorIndexOfWarehouseCode = CursorUtil.getColumnIndexOrThrow(_cursor, "warehouseCode");
      final int _cursorIndexOfWarehouseLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "warehouseLocationId");
      final int _cursorIndexOfWarehouseLocationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "warehouseLocationCode");
      final int _cursorIndexOfDestinationWarehouseLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationWarehouseLocationId");
      final int _cursorIndexOfDestinationWarehouseLocationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationWarehouseLocationCode");
      final int _cursorIndexOfIsItemPlaced = CursorUtil.getColumnIndexOrThrow(_cursor, "itemPlaced");
      final JournalLine _result;
      // moveToFirst is false only when no row matched, and that is the only path to a null result.
      if (_cursor.moveToFirst()) {
        final String _tmpColumnId;
        if (_cursor.isNull(_cursorIndexOfColumnId)) {
          _tmpColumnId = null;
        } else {
          // When a row is found, the columnId read here equals the argument.
          _tmpColumnId = _cursor.getString(_cursorIndexOfColumnId);
        }
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmp$type;
        if (_cursor.isNull(_cursorIndexOf$type)) {
          _tmp$type = null;
        } else {
          _tmp$type = _cursor.getString(_cursorIndexOf$type);
        }
        final Boolean _tmpIsQuantityCounted;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsQuantityCounted)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsQuantityCounted);
        }
        _tmpIsQuantityCounted = _tmp == null ? null : _tmp != 0;
        final Boolean _tmpIsCounted;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsCounted)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsCounted);
        }
        _tmpIsCounted = _tmp_1 == null ? null : _tmp_1 != 0;
        final Boolean _tmpIsStockTransferred;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsStockTransferred)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsStockTransferred);
        }
        _tmpIsStockTransferred = _tmp_2 == null ? null : _tmp_2 != 0;
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfDocumentDate)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfDocumentDate);
        }
        // documentDate goes through the same toDate as in the list readers, so a line fetched here
        // has its date converted the same way as in a list.
        final Date _tmpDocumentDate = __dateConverter.toDate(_tmp_3);
        final String _tmpItemId;
        if (_cursor.isNull(_cursorIndexOfItemId)) {
          _tmpItemId = null;
        } else {
          _tmpItemId = _cursor.getString(_cursorIndexOfItemId);
        }
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfItemBarcodes)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfItemBarcodes);
        }
        final List<String> _tmpItemBarcodes = __stringListConverter.toList(_tmp_4);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpReasonId;
        if (_cursor.isNull(_cursorIndexOfReasonId)) {
          _tmpReasonId = null;
        } else {
          _tmpReasonId = _cursor.getString(_cursorIndexOfReasonId);
        }
        final String _tmpDestinationWarehouseId;
        if (_cursor.isNull(_cursorIndexOfDestinationWarehouseId)) {
          _tmpDestinationWarehouseId = null;
        } else {
          _tmpDestinationWarehouseId = _cursor.getString(_cursorIndexOfDestinationWarehouseId);
        }
        final String _tmpDestinationWarehouseCode;
        if (_cursor.isNull(_cursorIndexOfDestinationWarehouseCode)) {
          _tmpDestinationWarehouseCode = null;
        } else {
          _tmpDestinationWarehouseCode = _cursor.getString(_cursorIndexOfDestinationWarehouseCode);
        }
        final int _tmpQuantityInStock;
        _tmpQuantityInStock = _cursor.getInt(_cursorIndexOfQuantityInStock);
        final int _tmpPickupStock;
        _tmpPickupStock = _cursor.getInt(_cursorIndexOfPickupStock);
        final String _tmpJournalId;
        if (_cursor.isNull(_cursorIndexOfJournalId)) {
          _tmpJournalId = null;
        } else {
          _tmpJournalId = _cursor.getString(_cursorIndexOfJournalId);
        }
        final String _tmpEmpId;
        if (_cursor.isNull(_cursorIndexOfEmpId)) {
          _tmpEmpId = null;
        } else {
          _tmpEmpId = _cursor.getString(_cursorIndexOfEmpId);
        }
        final Long _tmpTimeStamp;
        if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
          _tmpTimeStamp = null;
        } else {
          _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        }
        final int _tmpQuantity;
        _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
        final String _tmpUnitOfMeasureId;
        if (_cursor.isNull(_cursorIndexOfUnitOfMeasureId)) {
          _tmpUnitOfMeasureId = null;
        } else {
          _tmpUnitOfMeasureId = _cursor.getString(_cursorIndexOfUnitOfMeasureId);
        }
        final String _tmpUnitOfMeasureCode;
        if (_cursor.isNull(_cursorIndexOfUnitOfMeasureCode)) {
          _tmpUnitOfMeasureCode = null;
        } else {
          _tmpUnitOfMeasureCode = _cursor.getString(_cursorIndexOfUnitOfMeasureCode);
        }
        final String _tmpItemGroupId;
        if (_cursor.isNull(_cursorIndexOfItemGroupId)) {
          _tmpItemGroupId = null;
        } else {
          _tmpItemGroupId = _cursor.getString(_cursorIndexOfItemGroupId);
        }
        final String _tmpItemGroupCode;
        if (_cursor.isNull(_cursorIndexOfItemGroupCode)) {
          _tmpItemGroupCode = null;
        } else {
          _tmpItemGroupCode = _cursor.getString(_cursorIndexOfItemGroupCode);
        }
        final String _tmpItemCode;
        if (_cursor.isNull(_cursorIndexOfItemCode)) {
          _tmpItemCode = null;
        } else {
          _tmpItemCode = _cursor.getString(_cursorIndexOfItemCode);
        }
        final String _tmpWarehouseId;
        if (_cursor.isNull(_cursorIndexOfWarehouseId)) {
          _tmpWarehouseId = null;
        } else {
          _tmpWarehouseId = _cursor.getString(_cursorIndexOfWarehouseId);
        }
        final String _tmpWarehouseCode;
        if (_cursor.isNull(_cursorIndexOfWarehouseCode)) {
          _tmpWarehouseCode = null;
        } else {
          _tmpWarehouseCode = _cursor.getString(_cursorIndexOfWarehouseCode);
        }
        final String _tmpWarehouseLocationId;
        if (_cursor.isNull(_cursorIndexOfWarehouseLocationId)) {
          _tmpWarehouseLocationId = null;
        } else {
          _tmpWarehouseLocationId = _cursor.getString(_cursorIndexOfWarehouseLocationId);
        }
        final String _tmpWarehouseLocationCode;
        if (_cursor.isNull(_cursorIndexOfWarehouseLocationCode)) {
          _tmpWarehouseLocationCode = null;
        } else {
          _tmpWarehouseLocationCode = _cursor.getString(_cursorIndexOfWarehouseLocationCode);
        }
        final String _tmpDestinationWarehouseLocationId;
        if (_cursor.isNull(_cursorIndexOfDestinationWarehouseLocationId)) {
          _tmpDestinationWarehouseLocationId = null;
        } else {
          _tmpDestinationWarehouseLocationId = _cursor.getString(_cursorIndexOfDestinationWarehouseLocationId);
        }
        final String _tmpDestinationWarehouseLocationCode;
        if (_cursor.isNull(_cursorIndexOfDestinationWarehouseLocationCode)) {
          _tmpDestinationWarehouseLocationCode = null;
        } else {
          _tmpDestinationWarehouseLocationCode = _cursor.getString(_cursorIndexOfDestinationWarehouseLocationCode);
        }
        final Boolean _tmpIsItemPlaced;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfIsItemPlaced)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfIsItemPlaced);
        }
        _tmpIsItemPlaced = _tmp_5 == null ? null : _tmp_5 != 0;
        // Built with the same 31 constructor arguments as the list readers; this is the only
        // reader that returns a single object.
        _result = new JournalLine(_tmpColumnId,_tmpId,_tmp$type,_tmpIsQuantityCounted,_tmpIsCounted,_tmpIsStockTransferred,_tmpDocumentDate,_tmpItemId,_tmpItemBarcodes,_tmpDescription,_tmpReasonId,_tmpDestinationWarehouseId,_tmpDestinationWarehouseCode,_tmpQuantityInStock,_tmpPickupStock,_tmpJournalId,_tmpEmpId,_tmpTimeStamp,_tmpQuantity,_tmpUnitOfMeasureId,_tmpUnitOfMeasureCode,_tmpItemGroupId,_tmpItemGroupCode,_tmpItemCode,_tmpWarehouseId,_tmpWarehouseCode,_tmpWarehouseLocationId,_tmpWarehouseLocationCode,_tmpDestinationWarehouseLocationId,_tmpDestinationWarehouseLocationCode,_tmpIsItemPlaced);
      } else {
        _result = null;
      }
      // Callers must handle null, because a missing row is reported this way and never by an
      // exception.
      return _result;
    } finally {
      _cursor.close();
      // The query is released after the cursor is closed, in the same order as in the other
      // readers.
      _statement.release();
    }
  }
}
