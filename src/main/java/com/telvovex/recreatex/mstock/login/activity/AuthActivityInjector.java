package com.telvovex.recreatex.mstock.login.activity;

/**
 * Target type for the cast of generatedComponent() in HiltAuthActivity.inject().
 */
public interface AuthActivityInjector {
  void inject(AuthActivity authActivity);
}
