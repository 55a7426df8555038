/*
 * Returns the configuration row stored through ConfigDao or, when there is none, a new default
 * object.
 */
package storage;

import app.dao.ConfigDao;

import com.telvovex.recreatex.mstock.configuration.model.AppConfiguration;

/**
 * The one configuration the app works with: the stored row, or a new one on a fresh install.
 */
public final class AppConfigurationFactory {

    private AppConfigurationFactory() {
    }

    public static AppConfiguration provideAppConfiguration(ConfigDao configDao) {
        AppConfiguration stored = configDao.getConfig();
        // A new object is not saved here; it is stored only when saveConfig is called later.
        return stored != null ? stored : new AppConfiguration();
    }
}
