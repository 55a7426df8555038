package com.telvovex.recreatex.mstock.app;

import analytics.AnalyticsManager;
import com.telvovex.recreatex.mstock.configuration.model.AppConfiguration;
import app.dao.ConfigDao;
import app.dao.UserDao;
import app.eventlog.EventLogger;
import locale.LocaleManager;
import login.LoginRepository;

/**
 * Static setters the injector uses to fill MStockApp's package-private fields. They all run before
 * the body of MStockApp.onCreate.
 */
public final class AppFieldSetters {
  /**
   * Writes the sessionStore field (AnalyticsManager), whatever the method name says.
   */
  public static void setIdentityStore(MStockApp instance, AnalyticsManager sessionStore) {
    instance.sessionStore = sessionStore;
  }

  /**
   * Writes the identityStore field, which holds the ConfigDao.
   */
  public static void setAppStore(MStockApp instance, ConfigDao identityStore) {
    instance.identityStore = identityStore;
  }

  public static void setPreferenceStore(MStockApp instance, EventLogger preferenceStore) {
    instance.preferenceStore = preferenceStore;
  }

  public static void setLocaleManager(MStockApp instance, LocaleManager localeManager) {
    instance.localeManager = localeManager;
  }

  public static void setAppComponents(MStockApp instance, LoginRepository appComponents) {
    instance.appComponents = appComponents;
  }

  public static void setConfigurationModel(MStockApp instance,
      AppConfiguration configurationModel) {
    instance.configurationModel = configurationModel;
  }

  public static void setSyncManager(MStockApp instance, UserDao syncManager) {
    instance.syncManager = syncManager;
  }
}
