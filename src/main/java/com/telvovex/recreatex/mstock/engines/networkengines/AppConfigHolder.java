package com.telvovex.recreatex.mstock.engines.networkengines;

import com.telvovex.recreatex.mstock.configuration.model.Employee;

public class AppConfigHolder {

    private static AppConfigHolder instance;

    Employee employee;

    /**
     * The holder is created lazily on first call. getEmployee returns null until setEmployee has been
     * called.
     */
    public static AppConfigHolder getInstance() {
        if (instance == null)
            instance = new AppConfigHolder();
        return instance;
    }

    public Employee getEmployee() {
        return employee;
    }

    public void setEmployee(Employee employee) {
        this.employee = employee;
    }
}
