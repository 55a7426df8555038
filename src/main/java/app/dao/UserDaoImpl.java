/*
 * Persists JournalStore objects in the User table through Room. saveUser inserts or replaces one
 * row in a transaction, deleteUsers empties the whole table, and getUser reads only the row whose
 * id is 0, returning null if there is none. A JournalStore saved with any other id is still
 * stored, but getUser never returns it, so a save that must be read back needs id 0.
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

import app.user.JournalStore;

import java.util.Collections;
import java.util.List;

public final class UserDaoImpl implements UserDao {

    private final RoomDatabase __db;

    /**
     * Reused for every save; it prepares the five-column INSERT and fills it through bind.
     */
    private final EntityInsertionAdapter<JournalStore> __insertionAdapterOfUser;

    /**
     * One compiled DELETE FROM User shared across calls; it is acquired and released around each
     * deleteUsers call.
     */
    private final SharedSQLiteStatement __deleteAdapterOfUser;

    public UserDaoImpl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfUser = new EntityInsertionAdapter<JournalStore>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // Bind positions 1 to 5 follow this column order: id, Username, Password,
                // LastLoginTime, CurrentLoginTime. OR REPLACE swaps out any row that conflicts on
                // a unique or primary key instead of failing.
                return "INSERT OR REPLACE INTO `User` (`id`,`Username`,`Password`,`LastLoginTime`,`CurrentLoginTime`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                             @NonNull final JournalStore entity) {
                // id is bound with bindLong and has no null branch, unlike the four String columns
                // that follow it.
                statement.bindLong(1, entity.getId());
                // Null Strings are stored as SQL NULL, and getUser turns them back into null.
                if (entity.getUsername() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getUsername());
                }
                if (entity.getPassword() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getPassword());
                }
                if (entity.getLastLoginTime() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getLastLoginTime());
                }
                if (entity.getCurrentLoginTime() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getCurrentLoginTime());
                }
            }
        };
        this.__deleteAdapterOfUser = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // There is no WHERE clause and there are no placeholders, so every User row is
                // removed and deleteUsers binds nothing.
                return "DELETE FROM User";
            }
        };
    }

    /**
     * One row is written in its own transaction; if insert throws, setTransactionSuccessful is
     * skipped and endTransaction rolls the write back.
     */
    @Override
    public void saveUser(final JournalStore user) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfUser.insert(user);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteUsers() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __deleteAdapterOfUser.acquire();
        // The delete runs inside a transaction so that it is committed or rolled back as a unit.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Releasing after endTransaction returns the shared statement for the next call, even
            // if the delete threw.
            __deleteAdapterOfUser.release(_stmt);
        }
    }

    @Override
    public JournalStore getUser() {
        // Only the row with id 0 is considered, and LIMIT 1 caps the result at one row.
        final String _sql = "SELECT * FROM User WHERE id = 0 LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are resolved by name first, so a missing column throws even when no
            // row matches.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "Username");
            final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "Password");
            final int _cursorIndexOfLastLoginTime = CursorUtil.getColumnIndexOrThrow(_cursor, "LastLoginTime");
            final int _cursorIndexOfCurrentLoginTime = CursorUtil.getColumnIndexOrThrow(_cursor, "CurrentLoginTime");
            final JournalStore _result;
            // With no row whose id is 0, this is false and the method returns null, for example
            // right after deleteUsers.
            if (_cursor.moveToFirst()) {
                _result = new JournalStore();
                _result.setId(_cursor.getInt(_cursorIndexOfId));
                // Each String column is checked with isNull so that NULL comes back as null.
                if (_cursor.isNull(_cursorIndexOfUsername)) {
                    _result.setUsername(null);
                } else {
                    _result.setUsername(_cursor.getString(_cursorIndexOfUsername));
                }
                if (_cursor.isNull(_cursorIndexOfPassword)) {
                    _result.setPassword(null);
                } else {
                    _result.setPassword(_cursor.getString(_cursorIndexOfPassword));
                }
                if (_cursor.isNull(_cursorIndexOfLastLoginTime)) {
                    _result.setLastLoginTime(null);
                } else {
                    _result.setLastLoginTime(_cursor.getString(_cursorIndexOfLastLoginTime));
                }
                if (_cursor.isNull(_cursorIndexOfCurrentLoginTime)) {
                    _result.setCurrentLoginTime(null);
                } else {
                    _result.setCurrentLoginTime(_cursor.getString(_cursorIndexOfCurrentLoginTime));
                }
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and the pooled query released on every path, including when
            // mapping throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * The empty list means no type converters are declared; every column is a String or an
     * integer.
     */
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
