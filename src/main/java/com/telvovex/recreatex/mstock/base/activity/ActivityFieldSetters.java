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

/**
 * Static setters the injector uses to fill BaseActivity's protected fields. They live in this
 * package because the fields are protected.
 */
public final class ActivityFieldSetters {
  /**
   * Writes the identityStore field, which holds the AnalyticsManager.
   */
  public static void setIdentityStore(BaseActivity instance, AnalyticsManager identityStore) {
    instance.identityStore = identityStore;
  }

  public static void setAppStore(BaseActivity instance, ConfigDao appStore) {
    instance.appStore = appStore;
  }

  /**
   * The configurationListener field holds a JournalLineDao.
   */
  public static void setConfigurationListener(BaseActivity instance,
      JournalLineDao configurationListener) {
    instance.configurationListener = configurationListener;
  }

  public static void setLocaleManager(BaseActivity instance, LocaleManager localeManager) {
    instance.localeManager = localeManager;
  }

  /**
   * The navigator field holds a LocationDao.
   */
  public static void setNavigator(BaseActivity instance, LocationDao navigator) {
    instance.navigator = navigator;
  }

  public static void setConfigurationModel(BaseActivity instance,
      AppConfiguration configurationModel) {
    instance.configurationModel = configurationModel;
  }

  public static void setJournalStore(BaseActivity instance, JournalStore journalStore) {
    instance.journalStore = journalStore;
  }

  public static void setListenerSource(BaseActivity instance, ListenerSource listenerSource) {
    instance.listenerSource = listenerSource;
  }

  public static void setSyncManager(BaseActivity instance, UserDao syncManager) {
    instance.syncManager = syncManager;
  }

  /**
   * The activityBinder field holds a WarehouseDao.
   */
  public static void setActivityBinder(BaseActivity instance, WarehouseDao activityBinder) {
    instance.activityBinder = activityBinder;
  }
}
