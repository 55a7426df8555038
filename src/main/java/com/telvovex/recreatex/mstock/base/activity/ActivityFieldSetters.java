/*
 * Static setters that write each injected dependency into a protected field of a BaseActivity, one
 * assignment per method, with no null check. HiltActivityBase.inject runs the injector once, when
 * the activity's context becomes available during ComponentActivity's onCreate. That happens
 * before BaseActivity.onCreate continues past super.onCreate and starts the idle timer, which
 * reads configurationModel. So these fields must all be set by then.
 */
package com.telvovex.recreatex.mstock.base.activity;

import analytics.AnalyticsManager;
import com.telvovex.recreatex.mstock.configuration.model.AppConfiguration;
import app.dao.ConfigDao;
import app.dao.JournalLineDao;
import app.dao.LocationDao;
import app.dao.UserDao;
import app.dao.WarehouseDao;
import listener.ListenerSource;
import locale.LocaleManager;
import store.JournalStore;

public final class ActivityFieldSetters {
  /**
   * Writes the analyticsManager field, which holds the AnalyticsManager.
   */
  public static void setAnalyticsManager(BaseActivity instance, AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void setConfigDao(BaseActivity instance, ConfigDao configDao) {
    instance.configDao = configDao;
  }

  /**
   * The journalLineDao field holds a JournalLineDao.
   */
  public static void setJournalLineDao(BaseActivity instance,
      JournalLineDao journalLineDao) {
    instance.journalLineDao = journalLineDao;
  }

  public static void setLocaleManager(BaseActivity instance, LocaleManager localeManager) {
    instance.localeManager = localeManager;
  }

  /**
   * The locationDao field holds a LocationDao.
   */
  public static void setLocationDao(BaseActivity instance, LocationDao locationDao) {
    instance.locationDao = locationDao;
  }

  /**
   * The idle-dim timeout reads this object, and saveConfiguration writes it back through
   * configDao.
   */
  public static void setConfigurationModel(BaseActivity instance,
      AppConfiguration configurationModel) {
    instance.configurationModel = configurationModel;
  }

  public static void setJournalStore(BaseActivity instance, JournalStore journalStore) {
    instance.journalStore = journalStore;
  }

  /**
   * listenerSource and journalStore are only stored here; BaseActivity exposes them to subclasses
   * as protected fields.
   */
  public static void setListenerSource(BaseActivity instance, ListenerSource listenerSource) {
    instance.listenerSource = listenerSource;
  }

  public static void setUserDao(BaseActivity instance, UserDao userDao) {
    instance.userDao = userDao;
  }

  /**
   * The warehouseDao field holds a WarehouseDao.
   */
  public static void setWarehouseDao(BaseActivity instance, WarehouseDao warehouseDao) {
    instance.warehouseDao = warehouseDao;
  }
}
