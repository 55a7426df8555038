/*
 * Abstract Room database that exposes five DAO accessors, one each for config, journal lines,
 * locations, users and warehouses. A concrete subclass supplies the implementation of each
 * accessor.
 */
package com.telvovex.recreatex.mstock.di.room.db;

import app.dao.ConfigDao;
import app.dao.JournalLineDao;
import app.dao.LocationDao;
import app.dao.UserDao;
import app.dao.WarehouseDao;

import androidx.room.RoomDatabase;

public abstract class AppDatabase extends RoomDatabase {

    public abstract ConfigDao configDao();
    public abstract JournalLineDao journalLineDao();
    public abstract LocationDao locationDao();
    public abstract UserDao userDao();
    public abstract WarehouseDao warehouseDao();

}
