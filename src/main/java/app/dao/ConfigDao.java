/*
 * Contract for saving an AppConfiguration and reading one back.
 */
package app.dao;

import com.telvovex.recreatex.mstock.configuration.model.AppConfiguration;

public interface ConfigDao {
    void saveConfig(AppConfiguration config);

    AppConfiguration getConfig();
}
