package com.telvovex.recreatex.mstock.engines.networkengines;

import com.telvovex.recreatex.mstock.configuration.model.Employee;

public class AppConfigHolder {

    private static AppConfigHolder instance;

    Employee config;

    /**
     * The holder is created lazily on first call. getConfig returns null until setConfig has been
     * called.
     */
    public static AppConfigHolder getInstance() {
        if (instance == null)
            instance = new AppConfigHolder();
        return instance;
    }

    public Employee getConfig() {
        return config;
    }

    public void setConfig(Employee config) {
        this.config = config;
    }
}
