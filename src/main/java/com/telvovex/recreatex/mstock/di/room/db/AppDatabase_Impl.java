package com.telvovex.recreatex.mstock.di.room.db;

import app.dao.ConfigDao;
import app.dao.ConfigDaoImpl;
import app.dao.JournalLineDao;
import dao.JournalLineDaoImpl;
import app.dao.LocationDao;
import app.dao.LocationDaoImpl;
import app.dao.UserDao;
import app.dao.UserDaoImpl;
import app.dao.WarehouseDao;
import app.dao.WarehouseDaoImpl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * The DAO fields are volatile so that the unlocked read in each getter sees a fully constructed
   * instance published by another thread.
   */
  private volatile ConfigDao _configDao;

  private volatile UserDao _userDao;

  private volatile WarehouseDao _warehouseDao;

  private volatile LocationDao _locationDao;

  private volatile JournalLineDao _journalLineDao;

  @Override
  public ConfigDao configDao() {
    // The fast path reads without locking. The second null check inside the lock makes two racing
    // callers still share a single DAO per database instance.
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

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names must match the created tables exactly, because a table left out here is not
    // tracked for invalidation. Both maps are empty since no shadow tables or views are declared.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Config","User","Warehouse","Location","JournalLine");
  }

  @Override
  protected g1.h_2 createOpenHelper(DatabaseConfiguration configuration) {
    // Version 1 is passed to the delegate. That version, the hashes below and the CREATE
    // statements describe one schema and must stay in step.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void a(g1.g_2 _db) {
        _db.C("CREATE TABLE IF NOT EXISTS `Config` (`id` INTEGER NOT NULL, `webServiceUrl` TEXT, `webServicePassword` TEXT, `webShopId` TEXT, `SelectedLanguage` TEXT, `currentLocationId` TEXT, `currentJournalId` TEXT, `currentEmployeeId` TEXT, `currentEmployeeName` TEXT, `dimDisplayDurationIndex` INTEGER NOT NULL, `alphaNumericKeyboard` INTEGER NOT NULL, `enableSound` INTEGER NOT NULL, `enableVibration` INTEGER NOT NULL, `enableTracing` INTEGER NOT NULL, `helpPresented` INTEGER NOT NULL, `webServiceConnected` INTEGER NOT NULL, `eventLogFilePath` TEXT, `rcxVersion` TEXT, PRIMARY KEY(`id`))");
        _db.C("CREATE TABLE IF NOT EXISTS `User` (`id` INTEGER NOT NULL, `Username` TEXT, `Password` TEXT, `LastLoginTime` TEXT, `CurrentLoginTime` TEXT, PRIMARY KEY(`id`))");
        _db.C("CREATE TABLE IF NOT EXISTS `Warehouse` (`columnId` TEXT NOT NULL, `id` TEXT NOT NULL, `code` TEXT NOT NULL, `name` TEXT NOT NULL, `empId` TEXT NOT NULL, `journalId` TEXT NOT NULL, PRIMARY KEY(`columnId`))");
        _db.C("CREATE TABLE IF NOT EXISTS `Location` (`columnId` TEXT NOT NULL, `id` TEXT NOT NULL, `journalId` TEXT NOT NULL, `empId` TEXT NOT NULL, `statusValue` INTEGER, `stockTransferred` INTEGER, PRIMARY KEY(`columnId`))");
        _db.C("CREATE TABLE IF NOT EXISTS `JournalLine` (`columnId` TEXT NOT NULL, `id` TEXT, `$type` TEXT, `isQuantityCounted` INTEGER, `isCounted` INTEGER, `isStockTransferred` INTEGER, `documentDate` INTEGER, `itemId` TEXT, `itemBarcodes` TEXT, `description` TEXT, `ReasonId` TEXT, `destinationWarehouseId` TEXT, `destinationWarehouseCode` TEXT, `quantityInStock` INTEGER NOT NULL, `pickupStock` INTEGER NOT NULL, `journalId` TEXT, `empId` TEXT, `timeStamp` INTEGER, `quantity` INTEGER NOT NULL, `unitOfMeasureId` TEXT, `unitOfMeasureCode` TEXT, `itemGroupId` TEXT, `itemGroupCode` TEXT, `itemCode` TEXT, `warehouseId` TEXT, `warehouseCode` TEXT, `warehouseLocationId` TEXT, `warehouseLocationCode` TEXT, `destinationWarehouseLocationId` TEXT, `destinationWarehouseLocationCode` TEXT, `itemPlaced` INTEGER, PRIMARY KEY(`columnId`))");
        _db.C("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash is the same literal as the first hash handed to RoomOpenHelper below. Room
        // checks the stored value on open, so the two must always change together. Because the row
        // id is fixed, INSERT OR REPLACE keeps exactly one row in this table.
        _db.C("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'adda8e9573f7736e344fb69dce2e63bc')");
      }

      // All five tables are dropped first, and only then is b called on each entry of f, in list
      // order. When f is null, only the drops happen. The size is read once before the loop.
      @Override
      public void b(g1.g_2 _db) {
        _db.C("DROP TABLE IF EXISTS `Config`");
        _db.C("DROP TABLE IF EXISTS `User`");
        _db.C("DROP TABLE IF EXISTS `Warehouse`");
        _db.C("DROP TABLE IF EXISTS `Location`");
        _db.C("DROP TABLE IF EXISTS `JournalLine`");
        if (AppDatabase_Impl.this.f != null) {
          int _size = AppDatabase_Impl.this.f.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDatabase_Impl.this.f.get(_i).b(_db);
          }
        }
      }

      // This step only calls a on each entry of f. With a null f it does nothing.
      @Override
      protected void c(g1.g_2 _db) {
        if (AppDatabase_Impl.this.f != null) {
          int _size = AppDatabase_Impl.this.f.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDatabase_Impl.this.f.get(_i).a(_db);
          }
        }
      }

      // The order is kept: field a is assigned first, then t runs, then c is called on each entry
      // of f.
      @Override
      public void d(g1.g_2 _db) {
        AppDatabase_Impl.this.a = _db;
        AppDatabase_Impl.this.t(_db);
        if (AppDatabase_Impl.this.f != null) {
          int _size = AppDatabase_Impl.this.f.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDatabase_Impl.this.f.get(_i).c(_db);
          }
        }
      }

      // Nothing runs at this step for this schema.
      @Override
      public void e(g1.g_2 _db) {
      }

      @Override
      public void f(g1.g_2 _db) {
        f1.c_2.a(_db);
      }

      // Each table's expected columns are compared with the live schema in the order Config, User,
      // Warehouse, Location, JournalLine. The first mismatch returns false with the entity class,
      // the expected layout and the found layout, and later tables are not checked. A column added
      // to an entity must be added both to its CREATE statement and to its map here, or opening
      // fails.
      @Override
      protected RoomOpenHelper.ValidationResult g(g1.g_2 _db) {
        // The initial capacity equals the column count: 18 here, 5 for User, 6 for Warehouse and
        // Location, and 31 for JournalLine.
        final HashMap<String, f1.f_2.a_2> _columnsConfig = new HashMap<String, f1.f_2.a_2>(18);
        // The third argument is true exactly where the CREATE statement says NOT NULL. The fourth
        // is 1 only for the PRIMARY KEY column and 0 elsewhere. Changing nullability or the key in
        // only one of the two places makes validation fail.
        _columnsConfig.put("id", new f1.f_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsConfig.put("webServiceUrl", new f1.f_2.a_2("webServiceUrl", "TEXT", false, 0, null, 1));
        _columnsConfig.put("webServicePassword", new f1.f_2.a_2("webServicePassword", "TEXT", false, 0, null, 1));
        _columnsConfig.put("webShopId", new f1.f_2.a_2("webShopId", "TEXT", false, 0, null, 1));
        _columnsConfig.put("SelectedLanguage", new f1.f_2.a_2("SelectedLanguage", "TEXT", false, 0, null, 1));
        _columnsConfig.put("currentLocationId", new f1.f_2.a_2("currentLocationId", "TEXT", false, 0, null, 1));
        _columnsConfig.put("currentJournalId", new f1.f_2.a_2("currentJournalId", "TEXT", false, 0, null, 1));
        _columnsConfig.put("currentEmployeeId", new f1.f_2.a_2("currentEmployeeId", "TEXT", false, 0, null, 1));
        _columnsConfig.put("currentEmployeeName", new f1.f_2.a_2("currentEmployeeName", "TEXT", false, 0, null, 1));
        _columnsConfig.put("dimDisplayDurationIndex", new f1.f_2.a_2("dimDisplayDurationIndex", "INTEGER", true, 0, null, 1));
        _columnsConfig.put("alphaNumericKeyboard", new f1.f_2.a_2("alphaNumericKeyboard", "INTEGER", true, 0, null, 1));
        _columnsConfig.put("enableSound", new f1.f_2.a_2("enableSound", "INTEGER", true, 0, null, 1));
        _columnsConfig.put("enableVibration", new f1.f_2.a_2("enableVibration", "INTEGER", true, 0, null, 1));
        _columnsConfig.put("enableTracing", new f1.f_2.a_2("enableTracing", "INTEGER", true, 0, null, 1));
        _columnsConfig.put("helpPresented", new f1.f_2.a_2("helpPresented", "INTEGER", true, 0, null, 1));
        _columnsConfig.put("webServiceConnected", new f1.f_2.a_2("webServiceConnected", "INTEGER", true, 0, null, 1));
        _columnsConfig.put("eventLogFilePath", new f1.f_2.a_2("eventLogFilePath", "TEXT", false, 0, null, 1));
        _columnsConfig.put("rcxVersion", new f1.f_2.a_2("rcxVersion", "TEXT", false, 0, null, 1));
        final HashSet<f1.f_2.b_2> _foreignKeysConfig = new HashSet<f1.f_2.b_2>(0);
        final HashSet<f1.f_2.d_2> _indicesConfig = new HashSet<f1.f_2.d_2>(0);
        final f1.f_2 _infoConfig = new f1.f_2("Config", _columnsConfig, _foreignKeysConfig, _indicesConfig);
        final f1.f_2 _existingConfig = f1.f_2.a(_db, "Config");
        if (!_infoConfig.equals(_existingConfig)) {
          return new RoomOpenHelper.ValidationResult(false, "Config(com.telvovex.recreatex.mstock.configuration.model.Config).\n"
                  + " Expected:\n" + _infoConfig + "\n"
                  + " Found:\n" + _existingConfig);
        }
        final HashMap<String, f1.f_2.a_2> _columnsUser = new HashMap<String, f1.f_2.a_2>(5);
        _columnsUser.put("id", new f1.f_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsUser.put("Username", new f1.f_2.a_2("Username", "TEXT", false, 0, null, 1));
        _columnsUser.put("Password", new f1.f_2.a_2("Password", "TEXT", false, 0, null, 1));
        _columnsUser.put("LastLoginTime", new f1.f_2.a_2("LastLoginTime", "TEXT", false, 0, null, 1));
        _columnsUser.put("CurrentLoginTime", new f1.f_2.a_2("CurrentLoginTime", "TEXT", false, 0, null, 1));
        final HashSet<f1.f_2.b_2> _foreignKeysUser = new HashSet<f1.f_2.b_2>(0);
        final HashSet<f1.f_2.d_2> _indicesUser = new HashSet<f1.f_2.d_2>(0);
        final f1.f_2 _infoUser = new f1.f_2("User", _columnsUser, _foreignKeysUser, _indicesUser);
        final f1.f_2 _existingUser = f1.f_2.a(_db, "User");
        if (!_infoUser.equals(_existingUser)) {
          return new RoomOpenHelper.ValidationResult(false, "User(com.telvovex.recreatex.mstock.login.model.User).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        final HashMap<String, f1.f_2.a_2> _columnsWarehouse = new HashMap<String, f1.f_2.a_2>(6);
        _columnsWarehouse.put("columnId", new f1.f_2.a_2("columnId", "TEXT", true, 1, null, 1));
        _columnsWarehouse.put("id", new f1.f_2.a_2("id", "TEXT", true, 0, null, 1));
        _columnsWarehouse.put("code", new f1.f_2.a_2("code", "TEXT", true, 0, null, 1));
        _columnsWarehouse.put("name", new f1.f_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsWarehouse.put("empId", new f1.f_2.a_2("empId", "TEXT", true, 0, null, 1));
        _columnsWarehouse.put("journalId", new f1.f_2.a_2("journalId", "TEXT", true, 0, null, 1));
        final HashSet<f1.f_2.b_2> _foreignKeysWarehouse = new HashSet<f1.f_2.b_2>(0);
        final HashSet<f1.f_2.d_2> _indicesWarehouse = new HashSet<f1.f_2.d_2>(0);
        final f1.f_2 _infoWarehouse = new f1.f_2("Warehouse", _columnsWarehouse, _foreignKeysWarehouse, _indicesWarehouse);
        final f1.f_2 _existingWarehouse = f1.f_2.a(_db, "Warehouse");
        if (!_infoWarehouse.equals(_existingWarehouse)) {
          return new RoomOpenHelper.ValidationResult(false, "Warehouse(com.telvovex.recreatex.mstock.warehouse.model.Warehouse).\n"
                  + " Expected:\n" + _infoWarehouse + "\n"
                  + " Found:\n" + _existingWarehouse);
        }
        final HashMap<String, f1.f_2.a_2> _columnsLocation = new HashMap<String, f1.f_2.a_2>(6);
        _columnsLocation.put("columnId", new f1.f_2.a_2("columnId", "TEXT", true, 1, null, 1));
        _columnsLocation.put("id", new f1.f_2.a_2("id", "TEXT", true, 0, null, 1));
        _columnsLocation.put("journalId", new f1.f_2.a_2("journalId", "TEXT", true, 0, null, 1));
        _columnsLocation.put("empId", new f1.f_2.a_2("empId", "TEXT", true, 0, null, 1));
        _columnsLocation.put("statusValue", new f1.f_2.a_2("statusValue", "INTEGER", false, 0, null, 1));
        _columnsLocation.put("stockTransferred", new f1.f_2.a_2("stockTransferred", "INTEGER", false, 0, null, 1));
        final HashSet<f1.f_2.b_2> _foreignKeysLocation = new HashSet<f1.f_2.b_2>(0);
        final HashSet<f1.f_2.d_2> _indicesLocation = new HashSet<f1.f_2.d_2>(0);
        final f1.f_2 _infoLocation = new f1.f_2("Location", _columnsLocation, _foreignKeysLocation, _indicesLocation);
        final f1.f_2 _existingLocation = f1.f_2.a(_db, "Location");
        if (!_infoLocation.equals(_existingLocation)) {
          return new RoomOpenHelper.ValidationResult(false, "Location(com.telvovex.recreatex.mstock.location_list.model.Location).\n"
                  + " Expected:\n" + _infoLocation + "\n"
                  + " Found:\n" + _existingLocation);
        }
        final HashMap<String, f1.f_2.a_2> _columnsJournalLine = new HashMap<String, f1.f_2.a_2>(31);
        _columnsJournalLine.put("columnId", new f1.f_2.a_2("columnId", "TEXT", true, 1, null, 1));
        _columnsJournalLine.put("id", new f1.f_2.a_2("id", "TEXT", false, 0, null, 1));
        _columnsJournalLine.put("$type", new f1.f_2.a_2("$type", "TEXT", false, 0, null, 1));
        _columnsJournalLine.put("isQuantityCounted", new f1.f_2.a_2("isQuantityCounted", "INTEGER", false, 0, null, 1));
        _columnsJournalLine.put("isCounted", new f1.f_2.a_2("isCounted", "INTEGER", false, 0, null, 1));
        _columnsJournalLine.put("isStockTransferred", new f1.f_2.a_2("isStockTransferred", "INTEGER", false, 0, null, 1));
        _columnsJournalLine.put("documentDate", new f1.f_2.a_2("documentDate", "INTEGER", false, 0, null, 1));
        _columnsJournalLine.put("itemId", new f1.f_2.a_2("itemId", "TEXT", false, 0, null, 1));
        _columnsJournalLine.put("itemBarcodes", new f1.f_2.a_2("itemBarcodes", "TEXT", false, 0, null, 1));
        _columnsJournalLine.put("description", new f1.f_2.a_2("description", "TEXT", false, 0, null, 1));
        _columnsJournalLine.put("ReasonId", new f1.f_2.a_2("ReasonId", "TEXT", false, 0, null, 1));
        _columnsJournalLine.put("destinationWarehouseId", new f1.f_2.a_2("destinationWarehouseId", "TEXT", false, 0, null, 1));
        _columnsJournalLine.put("destinationWarehouseCode", new f1.f_2.a_2("destinationWarehouseCode", "TEXT", false, 0, null, 1));
        _columnsJournalLine.put("quantityInStock", new f1.f_2.a_2("quantityInStock", "INTEGER", true, 0, null, 1));
        _columnsJournalLine.put("pickupStock", new f1.f_2.a_2("pickupStock", "INTEGER", true, 0, null, 1));
        _columnsJournalLine.put("journalId", new f1.f_2.a_2("journalId", "TEXT", false, 0, null, 1));
        _columnsJournalLine.put("empId", new f1.f_2.a_2("empId", "TEXT", false, 0, null, 1));
        _columnsJournalLine.put("timeStamp", new f1.f_2.a_2("timeStamp", "INTEGER", false, 0, null, 1));
        _columnsJournalLine.put("quantity", new f1.f_2.a_2("quantity", "INTEGER", true, 0, null, 1));
        _columnsJournalLine.put("unitOfMeasureId", new f1.f_2.a_2("unitOfMeasureId", "TEXT", false, 0, null, 1));
        _columnsJournalLine.put("unitOfMeasureCode", new f1.f_2.a_2("unitOfMeasureCode", "TEXT", false, 0, null, 1));
        _columnsJournalLine.put("itemGroupId", new f1.f_2.a_2("itemGroupId", "TEXT", false, 0, null, 1));
        _columnsJournalLine.put("itemGroupCode", new f1.f_2.a_2("itemGroupCode", "TEXT", false, 0, null, 1));
        _columnsJournalLine.put("itemCode", new f1.f_2.a_2("itemCode", "TEXT", false, 0, null, 1));
        _columnsJournalLine.put("warehouseId", new f1.f_2.a_2("warehouseId", "TEXT", false, 0, null, 1));
        _columnsJournalLine.put("warehouseCode", new f1.f_2.a_2("warehouseCode", "TEXT", false, 0, null, 1));
        _columnsJournalLine.put("warehouseLocationId", new f1.f_2.a_2("warehouseLocationId", "TEXT", false, 0, null, 1));
        _columnsJournalLine.put("warehouseLocationCode", new f1.f_2.a_2("warehouseLocationCode", "TEXT", false, 0, null, 1));
        _columnsJournalLine.put("destinationWarehouseLocationId", new f1.f_2.a_2("destinationWarehouseLocationId", "TEXT", false, 0, null, 1));
        _columnsJournalLine.put("destinationWarehouseLocationCode", new f1.f_2.a_2("destinationWarehouseLocationCode", "TEXT", false, 0, null, 1));
        _columnsJournalLine.put("itemPlaced", new f1.f_2.a_2("itemPlaced", "INTEGER", false, 0, null, 1));
        final HashSet<f1.f_2.b_2> _foreignKeysJournalLine = new HashSet<f1.f_2.b_2>(0);
        final HashSet<f1.f_2.d_2> _indicesJournalLine = new HashSet<f1.f_2.d_2>(0);
        final f1.f_2 _infoJournalLine = new f1.f_2("JournalLine", _columnsJournalLine, _foreignKeysJournalLine, _indicesJournalLine);
        final f1.f_2 _existingJournalLine = f1.f_2.a(_db, "JournalLine");
        if (!_infoJournalLine.equals(_existingJournalLine)) {
          return new RoomOpenHelper.ValidationResult(false, "JournalLine(com.telvovex.recreatex.mstock.journal.model.JournalLine).\n"
                  + " Expected:\n" + _infoJournalLine + "\n"
                  + " Found:\n" + _existingJournalLine);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "adda8e9573f7736e344fb69dce2e63bc", "a3dd7e8f43aa63dafec7365987a34e98");
    final g1.h_2.b_2 _sqliteConfig = g1.h_2.b_2.a(configuration.b).c(configuration.c).b(_openCallback).a();
    final g1.h_2 _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  /**
   * No auto-migrations are declared. Arrays.asList() with no arguments returns an empty fixed-size
   * list, so adding to the result throws UnsupportedOperationException.
   */
  @Override
  public List<e1.b_2> j(final Map<Class<? extends e1.a_2>, e1.a_2> autoMigrationSpecs) {
    return Arrays.asList();
  }

  /**
   * This set is empty to match the empty auto-migration list returned by j.
   */
  @Override
  public Set<Class<? extends e1.a_2>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends e1.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends e1.a_2>>();
    return _autoMigrationSpecsSet;
  }

  /**
   * There is one entry per DAO getter above. A new DAO needs both a getter and a key here.
   */
  @Override
  protected Map<Class<?>, List<Class<?>>> o() {
    final HashMap<Class<?>, List<Class<?>>> _dependenciesMap = new HashMap<Class<?>, List<Class<?>>>();
    _dependenciesMap.put(ConfigDao.class, ConfigDaoImpl.c());
    _dependenciesMap.put(UserDao.class, UserDaoImpl.d());
    _dependenciesMap.put(WarehouseDao.class, WarehouseDaoImpl.d());
    _dependenciesMap.put(LocationDao.class, LocationDaoImpl.e());
    _dependenciesMap.put(JournalLineDao.class, JournalLineDaoImpl.c());
    return _dependenciesMap;
  }
}
