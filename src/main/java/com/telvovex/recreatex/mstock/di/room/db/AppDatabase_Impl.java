/*
 * Implements the abstract AppDatabase on Room: it hands out one lazily built DAO per table group,
 * declares and checks the SQLite schema of five tables (Config, User, Warehouse, Location,
 * JournalLine), and can wipe their rows. Room calls createOpenHelper to obtain the SQLite helper,
 * whose delegate creates the tables in a fresh file, drops them on a destructive migration and
 * compares the file's schema with the expected one each time the database opens. Each DAO getter
 * passes this instance to its implementation and caches the result in a volatile field guarded by
 * the instance lock. createInvalidationTracker names the same five tables so observers are told
 * when writes touch them, and clearAllTables works through the open helper built here.
 */
package com.telvovex.recreatex.mstock.di.room.db;

import app.dao.ConfigDao;
import app.dao.ConfigDaoImpl;
import app.dao.JournalLineDao;
import app.dao.JournalLineDaoImpl;
import app.dao.LocationDao;
import app.dao.LocationDaoImpl;
import app.dao.UserDao;
import app.dao.UserDaoImpl;
import app.dao.WarehouseDao;
import app.dao.WarehouseDaoImpl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Each DAO cache starts null and is set at most once by its getter; volatile means a thread that
   * reads a non-null value also sees the fully constructed DAO without taking the lock.
   */
  private volatile ConfigDao _configDao;

  /**
   * Cached and published the same way as _configDao, written only inside userDao().
   */
  private volatile UserDao _userDao;

  /**
   * Cached and published the same way as _configDao, written only inside warehouseDao().
   */
  private volatile WarehouseDao _warehouseDao;

  /**
   * Cached and published the same way as _configDao, written only inside locationDao().
   */
  private volatile LocationDao _locationDao;

  /**
   * Cached and published the same way as _configDao, written only inside journalLineDao().
   */
  private volatile JournalLineDao _journalLineDao;

  /**
   * Double-checked locking: the unlocked read serves every call after the first, and the second
   * null check inside synchronized(this) stops two threads that both saw null from each building a
   * ConfigDaoImpl, so all callers share one instance.
   */
  @Override
  public ConfigDao configDao() {
    if (_configDao != null) {
      return _configDao;
    } else {
      synchronized(this) {
        if(_configDao == null) {
          _configDao = new ConfigDaoImpl(this);
        }
        return _configDao;
      }
    }
  }

  /**
   * Same double-checked scheme as configDao, so one JournalLineDaoImpl exists per database
   * instance.
   */
  @Override
  public JournalLineDao journalLineDao() {
    if (_journalLineDao != null) {
      return _journalLineDao;
    } else {
      synchronized(this) {
        if(_journalLineDao == null) {
          _journalLineDao = new JournalLineDaoImpl(this);
        }
        return _journalLineDao;
      }
    }
  }

  /**
   * Same double-checked scheme as configDao, so one LocationDaoImpl exists per database instance.
   */
  @Override
  public LocationDao locationDao() {
    if (_locationDao != null) {
      return _locationDao;
    } else {
      synchronized(this) {
        if(_locationDao == null) {
          _locationDao = new LocationDaoImpl(this);
        }
        return _locationDao;
      }
    }
  }

  /**
   * Same double-checked scheme as configDao, so one UserDaoImpl exists per database instance.
   */
  @Override
  public UserDao userDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDaoImpl(this);
        }
        return _userDao;
      }
    }
  }

  /**
   * Same double-checked scheme as configDao, so one WarehouseDaoImpl exists per database instance.
   */
  @Override
  public WarehouseDao warehouseDao() {
    if (_warehouseDao != null) {
      return _warehouseDao;
    } else {
      synchronized(this) {
        if(_warehouseDao == null) {
          _warehouseDao = new WarehouseDaoImpl(this);
        }
        return _warehouseDao;
      }
    }
  }

  /**
   * Deletes every row of the five tables in one transaction, then compacts the file; the schema
   * and room_master_table are left in place because rows are deleted rather than tables dropped.
   */
  @Override
  public void clearAllTables() {
    // Room throws here when called on the main thread, unless the builder allowed main-thread
    // queries.
    super.assertNotMainThread();
    // The writable database is taken before the transaction starts so the finally block can use it
    // for the checkpoint and VACUUM.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All five DELETEs commit together: if one throws, setTransactionSuccessful is skipped and
      // endTransaction rolls back every deletion already made.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Config`");
      _db.execSQL("DELETE FROM `User`");
      _db.execSQL("DELETE FROM `Warehouse`");
      _db.execSQL("DELETE FROM `Location`");
      _db.execSQL("DELETE FROM `JournalLine`");
      super.setTransactionSuccessful();
    } finally {
      // Runs on success and failure alike, so the transaction is always ended before the cleanup
      // steps.
      super.endTransaction();
      // A FULL checkpoint copies write-ahead log pages into the main file; the cursor is closed at
      // once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped while an outer transaction is
      // still open, for example when this method runs nested in another transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * No FTS shadow tables or views exist, so both maps are empty; a table left out of the name list
   * would never notify observers when it changes.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Config","User","Warehouse","Location","JournalLine");
  }

  /**
   * The first hash passed below is the same identity hash that createAllTables writes into
   * room_master_table, so a file created here passes Room's identity check on later opens.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's version 1 is compared with the version stored in the file; when they differ
    // Room looks for migrations and, if destructive migration is allowed and none fit, calls
    // dropAllTables then createAllTables.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS keeps a second call harmless; the NOT NULL INTEGER columns must always get
        // a value on insert, while the TEXT columns may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Config` (`id` INTEGER NOT NULL, `webServiceUrl` TEXT, `webServicePassword` TEXT, `webShopId` TEXT, `SelectedLanguage` TEXT, `currentLocationId` TEXT, `currentJournalId` TEXT, `currentEmployeeId` TEXT, `currentEmployeeName` TEXT, `dimDisplayDurationIndex` INTEGER NOT NULL, `alphaNumericKeyboard` INTEGER NOT NULL, `enableSound` INTEGER NOT NULL, `enableVibration` INTEGER NOT NULL, `enableTracing` INTEGER NOT NULL, `helpPresented` INTEGER NOT NULL, `webServiceConnected` INTEGER NOT NULL, `eventLogFilePath` TEXT, `rcxVersion` TEXT, PRIMARY KEY(`id`))");
        // User uses an INTEGER primary key id, like Config, and all its other columns are nullable
        // TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `User` (`id` INTEGER NOT NULL, `Username` TEXT, `Password` TEXT, `LastLoginTime` TEXT, `CurrentLoginTime` TEXT, PRIMARY KEY(`id`))");
        // Warehouse keys on a TEXT columnId rather than id, and every column is NOT NULL, so an
        // insert with any null field fails.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Warehouse` (`columnId` TEXT NOT NULL, `id` TEXT NOT NULL, `code` TEXT NOT NULL, `name` TEXT NOT NULL, `empId` TEXT NOT NULL, `journalId` TEXT NOT NULL, PRIMARY KEY(`columnId`))");
        // Location also keys on columnId; statusValue and stockTransferred are its only nullable
        // columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Location` (`columnId` TEXT NOT NULL, `id` TEXT NOT NULL, `journalId` TEXT NOT NULL, `empId` TEXT NOT NULL, `statusValue` INTEGER, `stockTransferred` INTEGER, PRIMARY KEY(`columnId`))");
        // The `$type` name is backquoted so the dollar sign is accepted; quantityInStock,
        // pickupStock and quantity are the only NOT NULL columns besides the key columnId.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `JournalLine` (`columnId` TEXT NOT NULL, `id` TEXT, `$type` TEXT, `isQuantityCounted` INTEGER, `isCounted` INTEGER, `isStockTransferred` INTEGER, `documentDate` INTEGER, `itemId` TEXT, `itemBarcodes` TEXT, `description` TEXT, `ReasonId` TEXT, `destinationWarehouseId` TEXT, `destinationWarehouseCode` TEXT, `quantityInStock` INTEGER NOT NULL, `pickupStock` INTEGER NOT NULL, `journalId` TEXT, `empId` TEXT, `timeStamp` INTEGER, `quantity` INTEGER NOT NULL, `unitOfMeasureId` TEXT, `unitOfMeasureCode` TEXT, `itemGroupId` TEXT, `itemGroupCode` TEXT, `itemCode` TEXT, `warehouseId` TEXT, `warehouseCode` TEXT, `warehouseLocationId` TEXT, `warehouseLocationCode` TEXT, `destinationWarehouseLocationId` TEXT, `destinationWarehouseLocationCode` TEXT, `itemPlaced` INTEGER, PRIMARY KEY(`columnId`))");
        // room_master_table holds the schema identity Room checks when the file is opened later.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps a single row, overwriting it instead of
        // adding another if this runs again.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'adda8e9573f7736e344fb69dce2e63bc')");
      }

      // All five tables are dropped first, and only then is onDestructiveMigration called on each
      // callback, in list order. When mCallbacks is null, only the drops happen. The size is read once before the loop.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `Config`");
        _db.execSQL("DROP TABLE IF EXISTS `User`");
        _db.execSQL("DROP TABLE IF EXISTS `Warehouse`");
        _db.execSQL("DROP TABLE IF EXISTS `Location`");
        _db.execSQL("DROP TABLE IF EXISTS `JournalLine`");
        if (AppDatabase_Impl.this.mCallbacks != null) {
          int _size = AppDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // This step only calls onCreate on each callback. With null mCallbacks it does nothing.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (AppDatabase_Impl.this.mCallbacks != null) {
          int _size = AppDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // The order is kept: mDatabase is assigned first, then the invalidation tracker is
      // initialised, then onOpen is called on each callback.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        AppDatabase_Impl.this.mDatabase = _db;
        AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (AppDatabase_Impl.this.mCallbacks != null) {
          int _size = AppDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // No post-migration work is defined for this schema.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Any FTS sync triggers are removed before migrations run so they cannot fire against tables
      // being changed.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // For each table it builds the expected TableInfo, reads the actual one with TableInfo.read
      // and returns on the first mismatch, so tables after a failing one are not checked; Room
      // reports the returned message, which lists the expected and found layouts.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The capacity 18 equals the number of Config columns put below.
        final HashMap<String, TableInfo.Column> _columnsConfig = new HashMap<String, TableInfo.Column>(18);
        // Column arguments: name, type affinity, NOT NULL, position in the primary key (1 for the
        // key column, 0 for the rest), default value (none), and a final origin value.
        _columnsConfig.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsConfig.put("webServiceUrl", new TableInfo.Column("webServiceUrl", "TEXT", false, 0, null, 1));
        _columnsConfig.put("webServicePassword", new TableInfo.Column("webServicePassword", "TEXT", false, 0, null, 1));
        _columnsConfig.put("webShopId", new TableInfo.Column("webShopId", "TEXT", false, 0, null, 1));
        _columnsConfig.put("SelectedLanguage", new TableInfo.Column("SelectedLanguage", "TEXT", false, 0, null, 1));
        _columnsConfig.put("currentLocationId", new TableInfo.Column("currentLocationId", "TEXT", false, 0, null, 1));
        _columnsConfig.put("currentJournalId", new TableInfo.Column("currentJournalId", "TEXT", false, 0, null, 1));
        _columnsConfig.put("currentEmployeeId", new TableInfo.Column("currentEmployeeId", "TEXT", false, 0, null, 1));
        _columnsConfig.put("currentEmployeeName", new TableInfo.Column("currentEmployeeName", "TEXT", false, 0, null, 1));
        _columnsConfig.put("dimDisplayDurationIndex", new TableInfo.Column("dimDisplayDurationIndex", "INTEGER", true, 0, null, 1));
        _columnsConfig.put("alphaNumericKeyboard", new TableInfo.Column("alphaNumericKeyboard", "INTEGER", true, 0, null, 1));
        _columnsConfig.put("enableSound", new TableInfo.Column("enableSound", "INTEGER", true, 0, null, 1));
        _columnsConfig.put("enableVibration", new TableInfo.Column("enableVibration", "INTEGER", true, 0, null, 1));
        _columnsConfig.put("enableTracing", new TableInfo.Column("enableTracing", "INTEGER", true, 0, null, 1));
        _columnsConfig.put("helpPresented", new TableInfo.Column("helpPresented", "INTEGER", true, 0, null, 1));
        _columnsConfig.put("webServiceConnected", new TableInfo.Column("webServiceConnected", "INTEGER", true, 0, null, 1));
        _columnsConfig.put("eventLogFilePath", new TableInfo.Column("eventLogFilePath", "TEXT", false, 0, null, 1));
        _columnsConfig.put("rcxVersion", new TableInfo.Column("rcxVersion", "TEXT", false, 0, null, 1));
        // No foreign keys or indices are expected, so an index added to the file by hand would
        // make the comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysConfig = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesConfig = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoConfig = new TableInfo("Config", _columnsConfig, _foreignKeysConfig, _indicesConfig);
        final TableInfo _existingConfig = TableInfo.read(_db, "Config");
        // The comparison covers columns, foreign keys and indices; a column that differs in type,
        // nullability or key position fails it.
        if (!_infoConfig.equals(_existingConfig)) {
          return new RoomOpenHelper.ValidationResult(false, "Config(com.telvovex.recreatex.mstock.configuration.model.Config).\n"
                  + " Expected:\n" + _infoConfig + "\n"
                  + " Found:\n" + _existingConfig);
        }
        // User is checked the same way, with five columns and the INTEGER key id.
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(5);
        _columnsUser.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsUser.put("Username", new TableInfo.Column("Username", "TEXT", false, 0, null, 1));
        _columnsUser.put("Password", new TableInfo.Column("Password", "TEXT", false, 0, null, 1));
        _columnsUser.put("LastLoginTime", new TableInfo.Column("LastLoginTime", "TEXT", false, 0, null, 1));
        _columnsUser.put("CurrentLoginTime", new TableInfo.Column("CurrentLoginTime", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUser = new TableInfo("User", _columnsUser, _foreignKeysUser, _indicesUser);
        final TableInfo _existingUser = TableInfo.read(_db, "User");
        if (!_infoUser.equals(_existingUser)) {
          return new RoomOpenHelper.ValidationResult(false, "User(com.telvovex.recreatex.mstock.login.model.User).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        // Warehouse: six columns, all NOT NULL, keyed on the TEXT columnId.
        final HashMap<String, TableInfo.Column> _columnsWarehouse = new HashMap<String, TableInfo.Column>(6);
        _columnsWarehouse.put("columnId", new TableInfo.Column("columnId", "TEXT", true, 1, null, 1));
        _columnsWarehouse.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, 1));
        _columnsWarehouse.put("code", new TableInfo.Column("code", "TEXT", true, 0, null, 1));
        _columnsWarehouse.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsWarehouse.put("empId", new TableInfo.Column("empId", "TEXT", true, 0, null, 1));
        _columnsWarehouse.put("journalId", new TableInfo.Column("journalId", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWarehouse = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWarehouse = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWarehouse = new TableInfo("Warehouse", _columnsWarehouse, _foreignKeysWarehouse, _indicesWarehouse);
        final TableInfo _existingWarehouse = TableInfo.read(_db, "Warehouse");
        if (!_infoWarehouse.equals(_existingWarehouse)) {
          return new RoomOpenHelper.ValidationResult(false, "Warehouse(com.telvovex.recreatex.mstock.warehouse.model.Warehouse).\n"
                  + " Expected:\n" + _infoWarehouse + "\n"
                  + " Found:\n" + _existingWarehouse);
        }
        // Location: six columns keyed on columnId, with only the two INTEGER columns nullable.
        final HashMap<String, TableInfo.Column> _columnsLocation = new HashMap<String, TableInfo.Column>(6);
        _columnsLocation.put("columnId", new TableInfo.Column("columnId", "TEXT", true, 1, null, 1));
        _columnsLocation.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, 1));
        _columnsLocation.put("journalId", new TableInfo.Column("journalId", "TEXT", true, 0, null, 1));
        _columnsLocation.put("empId", new TableInfo.Column("empId", "TEXT", true, 0, null, 1));
        _columnsLocation.put("statusValue", new TableInfo.Column("statusValue", "INTEGER", false, 0, null, 1));
        _columnsLocation.put("stockTransferred", new TableInfo.Column("stockTransferred", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocation = new TableInfo("Location", _columnsLocation, _foreignKeysLocation, _indicesLocation);
        final TableInfo _existingLocation = TableInfo.read(_db, "Location");
        if (!_infoLocation.equals(_existingLocation)) {
          return new RoomOpenHelper.ValidationResult(false, "Location(com.telvovex.recreatex.mstock.location_list.model.Location).\n"
                  + " Expected:\n" + _infoLocation + "\n"
                  + " Found:\n" + _existingLocation);
        }
        // The capacity 31 matches the column count of the JournalLine CREATE TABLE statement.
        final HashMap<String, TableInfo.Column> _columnsJournalLine = new HashMap<String, TableInfo.Column>(31);
        _columnsJournalLine.put("columnId", new TableInfo.Column("columnId", "TEXT", true, 1, null, 1));
        _columnsJournalLine.put("id", new TableInfo.Column("id", "TEXT", false, 0, null, 1));
        _columnsJournalLine.put("$type", new TableInfo.Column("$type", "TEXT", false, 0, null, 1));
        _columnsJournalLine.put("isQuantityCounted", new TableInfo.Column("isQuantityCounted", "INTEGER", false, 0, null, 1));
        _columnsJournalLine.put("isCounted", new TableInfo.Column("isCounted", "INTEGER", false, 0, null, 1));
        _columnsJournalLine.put("isStockTransferred", new TableInfo.Column("isStockTransferred", "INTEGER", false, 0, null, 1));
        _columnsJournalLine.put("documentDate", new TableInfo.Column("documentDate", "INTEGER", false, 0, null, 1));
        _columnsJournalLine.put("itemId", new TableInfo.Column("itemId", "TEXT", false, 0, null, 1));
        _columnsJournalLine.put("itemBarcodes", new TableInfo.Column("itemBarcodes", "TEXT", false, 0, null, 1));
        _columnsJournalLine.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsJournalLine.put("ReasonId", new TableInfo.Column("ReasonId", "TEXT", false, 0, null, 1));
        _columnsJournalLine.put("destinationWarehouseId", new TableInfo.Column("destinationWarehouseId", "TEXT", false, 0, null, 1));
        _columnsJournalLine.put("destinationWarehouseCode", new TableInfo.Column("destinationWarehouseCode", "TEXT", false, 0, null, 1));
        // Each NOT NULL flag here must match the CREATE TABLE text; changing one without the other
        // makes validation fail even on a freshly created file.
        _columnsJournalLine.put("quantityInStock", new TableInfo.Column("quantityInStock", "INTEGER", true, 0, null, 1));
        _columnsJournalLine.put("pickupStock", new TableInfo.Column("pickupStock", "INTEGER", true, 0, null, 1));
        _columnsJournalLine.put("journalId", new TableInfo.Column("journalId", "TEXT", false, 0, null, 1));
        _columnsJournalLine.put("empId", new TableInfo.Column("empId", "TEXT", false, 0, null, 1));
        _columnsJournalLine.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", false, 0, null, 1));
        _columnsJournalLine.put("quantity", new TableInfo.Column("quantity", "INTEGER", true, 0, null, 1));
        _columnsJournalLine.put("unitOfMeasureId", new TableInfo.Column("unitOfMeasureId", "TEXT", false, 0, null, 1));
        _columnsJournalLine.put("unitOfMeasureCode", new TableInfo.Column("unitOfMeasureCode", "TEXT", false, 0, null, 1));
        _columnsJournalLine.put("itemGroupId", new TableInfo.Column("itemGroupId", "TEXT", false, 0, null, 1));
        _columnsJournalLine.put("itemGroupCode", new TableInfo.Column("itemGroupCode", "TEXT", false, 0, null, 1));
        _columnsJournalLine.put("itemCode", new TableInfo.Column("itemCode", "TEXT", false, 0, null, 1));
        _columnsJournalLine.put("warehouseId", new TableInfo.Column("warehouseId", "TEXT", false, 0, null, 1));
        _columnsJournalLine.put("warehouseCode", new TableInfo.Column("warehouseCode", "TEXT", false, 0, null, 1));
        _columnsJournalLine.put("warehouseLocationId", new TableInfo.Column("warehouseLocationId", "TEXT", false, 0, null, 1));
        _columnsJournalLine.put("warehouseLocationCode", new TableInfo.Column("warehouseLocationCode", "TEXT", false, 0, null, 1));
        _columnsJournalLine.put("destinationWarehouseLocationId", new TableInfo.Column("destinationWarehouseLocationId", "TEXT", false, 0, null, 1));
        _columnsJournalLine.put("destinationWarehouseLocationCode", new TableInfo.Column("destinationWarehouseLocationCode", "TEXT", false, 0, null, 1));
        _columnsJournalLine.put("itemPlaced", new TableInfo.Column("itemPlaced", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysJournalLine = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesJournalLine = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoJournalLine = new TableInfo("JournalLine", _columnsJournalLine, _foreignKeysJournalLine, _indicesJournalLine);
        final TableInfo _existingJournalLine = TableInfo.read(_db, "JournalLine");
        if (!_infoJournalLine.equals(_existingJournalLine)) {
          return new RoomOpenHelper.ValidationResult(false, "JournalLine(com.telvovex.recreatex.mstock.journal.model.JournalLine).\n"
                  + " Expected:\n" + _infoJournalLine + "\n"
                  + " Found:\n" + _existingJournalLine);
        }
        // Reached only when all five tables matched their expected layouts.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "adda8e9573f7736e344fb69dce2e63bc", "a3dd7e8f43aa63dafec7365987a34e98");
    // The helper is built from the caller's context and database name with the RoomOpenHelper as
    // its callback, so open, create and migrate events all pass through the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    // The factory from the configuration decides which SQLite implementation backs the helper; the
    // file is opened only on the first getWritableDatabase or getReadableDatabase call.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * No auto-migrations are declared, so the spec map is ignored and an empty list is returned.
   */
  @Override
  public List<Migration> getAutoMigrations(final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  /**
   * This set is empty to match the empty auto-migration list returned by getAutoMigrations.
   */
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  /**
   * Maps each DAO interface to the converter classes its implementation reports needing, so Room
   * can match them with the converter instances supplied when the database is built.
   */
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _dependenciesMap = new HashMap<Class<?>, List<Class<?>>>();
    _dependenciesMap.put(ConfigDao.class, ConfigDaoImpl.getRequiredConverters());
    _dependenciesMap.put(UserDao.class, UserDaoImpl.getRequiredConverters());
    _dependenciesMap.put(WarehouseDao.class, WarehouseDaoImpl.getRequiredConverters());
    _dependenciesMap.put(LocationDao.class, LocationDaoImpl.getRequiredConverters());
    _dependenciesMap.put(JournalLineDao.class, JournalLineDaoImpl.getRequiredConverters());
    return _dependenciesMap;
  }
}
