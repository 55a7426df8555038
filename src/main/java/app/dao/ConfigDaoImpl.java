/*
 * Persists one AppConfiguration as a row of the Config table through Room. saveConfig writes every
 * field with a single INSERT OR REPLACE inside a transaction. getConfig reads back only the row
 * whose id is 0, copying each column into a new AppConfiguration, and returns null when no such
 * row exists. The column names in createQuery, the bind positions and the names looked up in
 * getConfig must stay in step: a field added to one of these three places and not the others
 * either is not saved or is not read back.
 */
package app.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telvovex.recreatex.mstock.configuration.model.AppConfiguration;

import java.util.Collections;
import java.util.List;

public final class ConfigDaoImpl implements ConfigDao {
    /**
     * The database every call runs against, supplying the transaction calls and query execution
     * that both methods use.
     */
    private final RoomDatabase __db;

    /**
     * Built once in the constructor and reused for each save; it prepares the INSERT statement
     * from createQuery and calls bind once per entity passed to insert.
     */
    private final EntityInsertionAdapter<AppConfiguration> __insertionAdapterOfAppConfiguration;

    /**
     * Only wires up the insertion adapter; no SQL runs until saveConfig or getConfig is called.
     */
    public ConfigDaoImpl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfAppConfiguration = new EntityInsertionAdapter<AppConfiguration>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // There are 18 columns and 18 placeholders, and bind position n fills the nth
                // column listed. With OR REPLACE, SQLite deletes any existing row that conflicts
                // on a unique or primary key constraint and inserts the new one instead of
                // failing.
                return "INSERT OR REPLACE INTO `Config` (`id`,`webServiceUrl`,`webServicePassword`,`webShopId`,`SelectedLanguage`,`currentLocationId`,`currentJournalId`,`currentEmployeeId`,`currentEmployeeName`,`dimDisplayDurationIndex`,`alphaNumericKeyboard`,`enableSound`,`enableVibration`,`enableTracing`,`helpPresented`,`webServiceConnected`,`eventLogFilePath`,`rcxVersion`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                             @NonNull final AppConfiguration entity) {
                // The id value is written into the id column. getConfig only reads id 0, so a
                // config saved with any other id is stored but never read back.
                statement.bindLong(1, entity.getId());
                // Each nullable String goes through bindNull when it is null, so the column holds
                // SQL NULL, which getConfig turns back into a null field.
                if (entity.getWebServiceUrl() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getWebServiceUrl());
                }
                if (entity.getWebServicePassword() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getWebServicePassword());
                }
                if (entity.getWebShopId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getWebShopId());
                }
                // From here on: getSelectedLanguage fills SelectedLanguage, getCurrentLocationId
                // fills currentLocationId, and so on through getRcxVersion into rcxVersion. Keep
                // positions aligned with the column list.
                if (entity.getSelectedLanguage() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getSelectedLanguage());
                }
                if (entity.getCurrentLocationId() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getCurrentLocationId());
                }
                if (entity.getCurrentJournalId() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getCurrentJournalId());
                }
                if (entity.getCurrentEmployeeId() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getCurrentEmployeeId());
                }
                if (entity.getCurrentEmployeeName() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getCurrentEmployeeName());
                }
                // The int fields have no null branch and are widened to long by bindLong;
                // getConfig reads them back with getInt.
                statement.bindLong(10, entity.getDimDisplayDurationIndex());
                // getLicenseLevel is bound to position 11, which the column list names
                // alphaNumericKeyboard. getConfig looks up that same column and passes it to
                // setLicenseLevel, so this value round-trips under the alphaNumericKeyboard column
                // name.
                statement.bindLong(11, entity.getLicenseLevel());
                // The sound, vibration, tracing, help and connection values are stored as plain
                // integers, not booleans, and come back exactly as written.
                statement.bindLong(12, entity.getEnableSound());
                statement.bindLong(13, entity.getEnableVibration());
                statement.bindLong(14, entity.getEnableTracing());
                statement.bindLong(15, entity.getHelpPresented());
                statement.bindLong(16, entity.getWebServiceConnected());
                if (entity.getEventLogFilePath() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, entity.getEventLogFilePath());
                }
                if (entity.getRcxVersion() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, entity.getRcxVersion());
                }
            }
        };
    }

    /**
     * Writes the whole configuration as one row. Before saving, set the id to 0 or getConfig will
     * not find the row.
     */
    @Override
    public void saveConfig(final AppConfiguration config) {
        // Room's guard that fails fast when this blocking call is made from inside a
        // coroutine-based Room transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // If insert throws, setTransactionSuccessful is skipped, and endTransaction in the
            // finally block rolls the write back before the exception propagates.
            __insertionAdapterOfAppConfiguration.insert(config);
            __db.setTransactionSuccessful();
        } finally {
            // endTransaction commits only when setTransactionSuccessful was reached; it runs on
            // every path so the transaction is never left open.
            __db.endTransaction();
        }
    }

    @Override
    public AppConfiguration getConfig() {
        // LIMIT 1 caps the result at one row, so at most one configuration is ever mapped.
        final String _sql = "SELECT * FROM Config WHERE id = 0 LIMIT 1";
        // The 0 is the number of bind arguments, since the query has no placeholders. The pooled
        // statement is returned in the finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // Runs the query right away and returns a cursor that must be closed, which the finally
        // block does.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Indexes are resolved by name before any row is checked, so a missing column throws
            // even when the table is empty.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfWebServiceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "webServiceUrl");
            final int _cursorIndexOfWebServicePassword = CursorUtil.getColumnIndexOrThrow(_cursor, "webServicePassword");
            final int _cursorIndexOfWebShopId = CursorUtil.getColumnIndexOrThrow(_cursor, "webShopId");
            // This mirrors the insert mapping: SelectedLanguage is read into selectedLanguage,
            // currentLocationId into currentLocationId, and so on.
            final int _cursorIndexOfSelectedLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "SelectedLanguage");
            final int _cursorIndexOfCurrentLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "currentLocationId");
            final int _cursorIndexOfCurrentJournalId = CursorUtil.getColumnIndexOrThrow(_cursor, "currentJournalId");
            final int _cursorIndexOfCurrentEmployeeId = CursorUtil.getColumnIndexOrThrow(_cursor, "currentEmployeeId");
            final int _cursorIndexOfCurrentEmployeeName = CursorUtil.getColumnIndexOrThrow(_cursor, "currentEmployeeName");
            final int _cursorIndexOfDimDisplayDurationIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "dimDisplayDurationIndex");
            // The licence level is read from the alphaNumericKeyboard column, which is the same
            // position 11 column that bind writes it to.
            final int _cursorIndexOfLicenseLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "alphaNumericKeyboard");
            final int _cursorIndexOfEnableSound = CursorUtil.getColumnIndexOrThrow(_cursor, "enableSound");
            final int _cursorIndexOfEnableVibration = CursorUtil.getColumnIndexOrThrow(_cursor, "enableVibration");
            final int _cursorIndexOfEnableTracing = CursorUtil.getColumnIndexOrThrow(_cursor, "enableTracing");
            final int _cursorIndexOfHelpPresented = CursorUtil.getColumnIndexOrThrow(_cursor, "helpPresented");
            final int _cursorIndexOfWebServiceConnected = CursorUtil.getColumnIndexOrThrow(_cursor, "webServiceConnected");
            final int _cursorIndexOfEventLogFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "eventLogFilePath");
            final int _cursorIndexOfRcxVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "rcxVersion");
            final AppConfiguration _result;
            // moveToFirst is false when the table has no row with id 0, and the method then
            // returns null, so callers must handle a null configuration, for example on first
            // launch.
            if (_cursor.moveToFirst()) {
                _result = new AppConfiguration();
                // The id column is read back into id, which is the reverse of the bind above.
                _result.setId(_cursor.getInt(_cursorIndexOfId));
                // NULL columns are tested with isNull and set to null explicitly, rather than
                // relying on what getString returns for NULL.
                if (_cursor.isNull(_cursorIndexOfWebServiceUrl)) {
                    _result.setWebServiceUrl(null);
                } else {
                    _result.setWebServiceUrl(_cursor.getString(_cursorIndexOfWebServiceUrl));
                }
                if (_cursor.isNull(_cursorIndexOfWebServicePassword)) {
                    _result.setWebServicePassword(null);
                } else {
                    _result.setWebServicePassword(_cursor.getString(_cursorIndexOfWebServicePassword));
                }
                if (_cursor.isNull(_cursorIndexOfWebShopId)) {
                    _result.setWebShopId(null);
                } else {
                    _result.setWebShopId(_cursor.getString(_cursorIndexOfWebShopId));
                }
                if (_cursor.isNull(_cursorIndexOfSelectedLanguage)) {
                    _result.setSelectedLanguage(null);
                } else {
                    _result.setSelectedLanguage(_cursor.getString(_cursorIndexOfSelectedLanguage));
                }
                if (_cursor.isNull(_cursorIndexOfCurrentLocationId)) {
                    _result.setCurrentLocationId(null);
                } else {
                    _result.setCurrentLocationId(_cursor.getString(_cursorIndexOfCurrentLocationId));
                }
                if (_cursor.isNull(_cursorIndexOfCurrentJournalId)) {
                    _result.setCurrentJournalId(null);
                } else {
                    _result.setCurrentJournalId(_cursor.getString(_cursorIndexOfCurrentJournalId));
                }
                if (_cursor.isNull(_cursorIndexOfCurrentEmployeeId)) {
                    _result.setCurrentEmployeeId(null);
                } else {
                    _result.setCurrentEmployeeId(_cursor.getString(_cursorIndexOfCurrentEmployeeId));
                }
                if (_cursor.isNull(_cursorIndexOfCurrentEmployeeName)) {
                    _result.setCurrentEmployeeName(null);
                } else {
                    _result.setCurrentEmployeeName(_cursor.getString(_cursorIndexOfCurrentEmployeeName));
                }
                // The integer fields are read with getInt and have no null check, unlike the
                // String fields.
                _result.setDimDisplayDurationIndex(_cursor.getInt(_cursorIndexOfDimDisplayDurationIndex));
                _result.setLicenseLevel(_cursor.getInt(_cursorIndexOfLicenseLevel));
                _result.setEnableSound(_cursor.getInt(_cursorIndexOfEnableSound));
                _result.setEnableVibration(_cursor.getInt(_cursorIndexOfEnableVibration));
                _result.setEnableTracing(_cursor.getInt(_cursorIndexOfEnableTracing));
                _result.setHelpPresented(_cursor.getInt(_cursorIndexOfHelpPresented));
                _result.setWebServiceConnected(_cursor.getInt(_cursorIndexOfWebServiceConnected));
                if (_cursor.isNull(_cursorIndexOfEventLogFilePath)) {
                    _result.setEventLogFilePath(null);
                } else {
                    _result.setEventLogFilePath(_cursor.getString(_cursorIndexOfEventLogFilePath));
                }
                if (_cursor.isNull(_cursorIndexOfRcxVersion)) {
                    _result.setRcxVersion(null);
                } else {
                    _result.setRcxVersion(_cursor.getString(_cursorIndexOfRcxVersion));
                }
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the statement happen even when mapping throws;
            // after release, _statement must not be touched again.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * The empty list means this DAO declares no type converters, because every column maps
     * directly to a String or an integer.
     */
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
