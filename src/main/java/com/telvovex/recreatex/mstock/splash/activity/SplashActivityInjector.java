/*
 * Entry point the dependency component implements to fill a SplashActivity's injected members.
 */
package com.telvovex.recreatex.mstock.splash.activity;

public interface SplashActivityInjector {
    void inject(SplashActivity activity);
}
