package com.telvovex.recreatex.mstock.login.fragment;

/**
 * Target type for the cast of h0() in HiltLoginFragment.inject().
 */
public interface LoginFragmentInjector {
  void inject(LoginFragment loginFragment);
}
