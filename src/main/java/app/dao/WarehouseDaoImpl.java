/*
 * Stores TransferLine objects in the Warehouse table through Room. saveWarehouse inserts or
 * replaces one row in a transaction, and deleteWarehouses removes every row for a journalId and
 * empId pair. getWarehouse returns the first row matching that pair as a new TransferLine, or
 * null. Writes and reads use the same six columns, with getEmployeeId and getJournalId stored in
 * empId and journalId, so these two columns must stay paired with those accessors in bind and in
 * getWarehouse.
 */
package app.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.warehouse.TransferLine;

import java.util.Collections;
import java.util.List;

public final class WarehouseDaoImpl implements WarehouseDao {
    private final RoomDatabase __db;

    /**
     * Reused for each save; it prepares the six-column INSERT and fills it through bind.
     */
    private final EntityInsertionAdapter<TransferLine> __insertionAdapterOfWarehouse;

    /**
     * One compiled DELETE statement shared across calls; deleteWarehouses pairs each acquire with
     * a release.
     */
    private final SharedSQLiteStatement __deleteAdapterOfWarehouse;

    public WarehouseDaoImpl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfWarehouse = new EntityInsertionAdapter<TransferLine>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // Bind positions follow this order, so employeeId goes to position 5 (empId) and
                // journalId to position 6. In this table empId comes before journalId, unlike the
                // Location insert, where journalId comes first.
                return "INSERT OR REPLACE INTO `Warehouse` (`columnId`,`id`,`code`,`name`,`empId`,`journalId`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                             @NonNull final TransferLine entity) {
                // Every column here is a nullable String: null binds SQL NULL, and getWarehouse
                // reads it back as null.
                if (entity.getColumnId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getColumnId());
                }
                if (entity.getId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getId());
                }
                if (entity.getCode() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getCode());
                }
                if (entity.getName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getName());
                }
                if (entity.getEmployeeId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getEmployeeId());
                }
                if (entity.getJournalId() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getJournalId());
                }
            }
        };
        this.__deleteAdapterOfWarehouse = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // journalId is bound at position 1 and empId at position 2. A null argument binds
                // NULL, which never satisfies = in SQL, so no rows are deleted.
                return "DELETE FROM Warehouse WHERE journalId = ? AND empId = ?";
            }
        };
    }

    /**
     * One row is written in its own transaction; if insert throws, endTransaction rolls it back.
     */
    @Override
    public void saveWarehouse(final TransferLine warehouse) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfWarehouse.insert(warehouse);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteWarehouses(final String journalId, final String empId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __deleteAdapterOfWarehouse.acquire();
        if (journalId == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, journalId);
        }
        if (empId == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindString(2, empId);
        }
        // The parameters are bound before the transaction begins; the finally block ends the
        // transaction, then releases the shared statement.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __deleteAdapterOfWarehouse.release(_stmt);
        }
    }

    @Override
    public TransferLine getWarehouse(final String journalId, final String empId) {
        // There is no LIMIT or ORDER BY. If several rows share the pair, only the first row SQLite
        // returns is mapped, and which row comes first is not fixed.
        final String _sql = "SELECT * FROM Warehouse WHERE journalId = ? AND empId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // A null argument binds NULL, which matches no row, so getWarehouse then returns null.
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
            // Indexes are resolved by column name, so the result does not depend on the table's
            // physical column order; a missing column throws.
            final int _cursorIndexOfColumnId = CursorUtil.getColumnIndexOrThrow(_cursor, "columnId");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfEmployeeId = CursorUtil.getColumnIndexOrThrow(_cursor, "empId");
            // This index points at the journalId column, whose value is passed to setJournalId
            // below.
            final int _cursorIndexOfLinkId = CursorUtil.getColumnIndexOrThrow(_cursor, "journalId");
            final TransferLine _result;
            // When no row matches the pair, the method returns null instead of an empty
            // TransferLine.
            if (_cursor.moveToFirst()) {
                _result = new TransferLine();
                if (_cursor.isNull(_cursorIndexOfColumnId)) {
                    _result.setColumnId(null);
                } else {
                    _result.setColumnId(_cursor.getString(_cursorIndexOfColumnId));
                }
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _result.setId(null);
                } else {
                    _result.setId(_cursor.getString(_cursorIndexOfId));
                }
                if (_cursor.isNull(_cursorIndexOfCode)) {
                    _result.setCode(null);
                } else {
                    _result.setCode(_cursor.getString(_cursorIndexOfCode));
                }
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _result.setName(null);
                } else {
                    _result.setName(_cursor.getString(_cursorIndexOfName));
                }
                if (_cursor.isNull(_cursorIndexOfEmployeeId)) {
                    _result.setEmployeeId(null);
                } else {
                    _result.setEmployeeId(_cursor.getString(_cursorIndexOfEmployeeId));
                }
                if (_cursor.isNull(_cursorIndexOfLinkId)) {
                    _result.setJournalId(null);
                } else {
                    _result.setJournalId(_cursor.getString(_cursorIndexOfLinkId));
                }
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and the pooled query released even when mapping throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * The empty list means this DAO declares no type converters; all six columns are Strings.
     */
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
