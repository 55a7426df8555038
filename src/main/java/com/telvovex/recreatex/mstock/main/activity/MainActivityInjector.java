/*
 * Declares the single call through which the component fills a MainActivity's dependencies.
 */
package com.telvovex.recreatex.mstock.main.activity;

public interface MainActivityInjector {

    void inject(MainActivity mainActivity);
}
