/*
 * Stores Journal objects as rows of the Location table, filtered by journalId and empId.
 * saveLocation inserts or replaces one row in a transaction, and deleteLocations removes every row
 * for a journal and employee pair. getStatusValue reads one row's statusValue as a nullable
 * Boolean, and countByStatus counts the rows holding a given status. Flags are stored as 1 or 0,
 * or NULL when the flag is null, and both queries compare against that same 1/0 encoding, so a
 * change to the encoding must be made in bind and in both queries.
 */
package app.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.journal.Journal;

import java.util.Collections;
import java.util.List;

public final class LocationDaoImpl implements LocationDao {
    private final RoomDatabase __db;

    /**
     * Reused for each save; it prepares the INSERT from createQuery and fills it through bind.
     */
    private final EntityInsertionAdapter<Journal> __insertionAdapterOfLocation;

    /**
     * One compiled DELETE statement shared across calls; every acquire must be paired with a
     * release, which deleteLocations does in its finally block.
     */
    private final SharedSQLiteStatement __deleteAdapterOfLocation;

    public LocationDaoImpl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfLocation = new EntityInsertionAdapter<Journal>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // The column order must match bind positions 1 to 6. getIsSelected is written to
                // statusValue and isDefault to stockTransferred.
                return "INSERT OR REPLACE INTO `Location` (`columnId`,`id`,`journalId`,`empId`,`statusValue`,`stockTransferred`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                             @NonNull final Journal entity) {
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
                if (entity.getJournalId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getJournalId());
                }
                if (entity.getEmployeeId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getEmployeeId());
                }
                // Booleans are stored as 0/1; a null flag stays NULL
                final Boolean _tmp = entity.getIsSelected();
                final Integer _tmpInt;
                if (_tmp == null) {
                    _tmpInt = null;
                } else {
                    // true becomes 1 and false becomes 0, the same values that countByStatus
                    // binds. For example, a selected location is stored as statusValue 1 and is
                    // counted by countByStatus(true, ...).
                    _tmpInt = entity.getIsSelected() ? 1 : 0;
                }
                if (_tmpInt == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, _tmpInt);
                }
                final Boolean _tmp_1 = entity.isDefault();
                final Integer _tmpInt_1;
                if (_tmp_1 == null) {
                    _tmpInt_1 = null;
                } else {
                    // isDefault uses the same encoding, so a default location stores
                    // stockTransferred as 1.
                    _tmpInt_1 = entity.isDefault() ? 1 : 0;
                }
                if (_tmpInt_1 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, _tmpInt_1);
                }
            }
        };
        this.__deleteAdapterOfLocation = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // The statement binds its parameters positionally: journalId is 1 and empId is 2.
                return "DELETE FROM Location WHERE journalId = ? AND empId = ?";
            }
        };
    }

    /**
     * Inserts or replaces one Location row inside a transaction; if insert throws, endTransaction
     * rolls it back.
     */
    @Override
    public void saveLocation(final Journal location) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfLocation.insert(location);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteLocations(final String journalId, final String empId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __deleteAdapterOfLocation.acquire();
        // A null journalId or empId binds NULL, and a comparison with = NULL is never true in SQL,
        // so the delete then removes no rows.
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
        // The parameters are bound before the transaction starts. release in the finally block
        // hands the statement back for reuse whether or not the delete succeeded.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __deleteAdapterOfLocation.release(_stmt);
        }
    }

    @Override
    public Boolean getStatusValue(final String locationId, final String journalId, final String empId) {
        // The query has no LIMIT or ORDER BY; if several rows match, only the first row SQLite
        // returns is read.
        final String _sql = "SELECT statusValue FROM Location WHERE id = ? AND journalId = ? AND empId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        if (locationId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, locationId);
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
            final Boolean _result;
            if (_cursor.moveToFirst()) {
                final Integer _tmp;
                if (_cursor.isNull(0)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(0);
                }
                // The stored value maps to a Boolean as follows: NULL becomes null, 0 becomes
                // false and any other integer becomes true. For example, a stored 1 gives true.
                _result = _tmp == null ? null : _tmp != 0;
            } else {
                // null is returned both when no row matches and when the matching row's
                // statusValue is NULL.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int countByStatus(final boolean statusValue, final String journalId, final String empId) {
        // COUNT(statusValue) counts non-NULL values, and the WHERE clause already excludes NULL,
        // so the result equals the number of matching rows. Rows whose status is NULL are counted
        // by neither countByStatus(true, ...) nor countByStatus(false, ...).
        final String _sql = "SELECT COUNT(statusValue) FROM Location WHERE statusValue = ? AND journalId = ? AND empId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        // The boolean is bound as 1 or 0 to match how bind stored it; for example, false matches
        // rows whose statusValue is 0.
        final int _tmp = statusValue ? 1 : 0;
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
            // An aggregate COUNT always yields exactly one row, so the else branch with 0 acts
            // only as a fallback.
            if (_cursor.moveToFirst()) {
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

    /**
     * The empty list means this DAO declares no type converters; booleans are converted inline to
     * 1 or 0.
     */
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
