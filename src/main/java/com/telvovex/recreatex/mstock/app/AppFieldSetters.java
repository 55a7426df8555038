/*
 * Static setters that write each dependency into a package-private field of a MStockApp, one
 * assignment per method, with no null check. MStockApp.onCreate reads every one of these seven
 * fields, so the injector must call all of them before that method runs.
 */
package com.telvovex.recreatex.mstock.app;

import analytics.AnalyticsManager;
import com.telvovex.recreatex.mstock.configuration.model.AppConfiguration;
import app.dao.ConfigDao;
import app.dao.UserDao;
import app.eventlog.EventLogger;
import locale.LocaleManager;
import login.LoginRepository;

public final class AppFieldSetters {
  /**
   * Writes the analyticsManager field (AnalyticsManager).
   */
  public static void setAnalyticsManager(MStockApp instance, AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  /**
   * Writes the configDao field, which holds the ConfigDao.
   */
  public static void setConfigDao(MStockApp instance, ConfigDao configDao) {
    instance.configDao = configDao;
  }

  public static void setEventLogger(MStockApp instance, EventLogger eventLogger) {
    instance.eventLogger = eventLogger;
  }

  public static void setLocaleManager(MStockApp instance, LocaleManager localeManager) {
    instance.localeManager = localeManager;
  }

  public static void setLoginRepository(MStockApp instance, LoginRepository loginRepository) {
    instance.loginRepository = loginRepository;
  }

  /**
   * This is the same AppConfiguration object that applySystemLanguage later changes and saves
   * through configDao.
   */
  public static void setConfigurationModel(MStockApp instance,
      AppConfiguration configurationModel) {
    instance.configurationModel = configurationModel;
  }

  public static void setUserDao(MStockApp instance, UserDao userDao) {
    instance.userDao = userDao;
  }
}
