package com.telvovex.recreatex.mstock.login.fragment;

/**
 * Target type for the cast of generatedComponent() in HiltLoginFragment.inject().
 */
public interface LoginFragmentInjector {
  void inject(LoginFragment loginFragment);
}
