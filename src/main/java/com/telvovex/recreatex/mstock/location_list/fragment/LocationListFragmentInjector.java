package com.telvovex.recreatex.mstock.location_list.fragment;

/**
 * Target type for the cast of h0() in HiltLocationListFragment.inject().
 */
public interface LocationListFragmentInjector {
  void inject(LocationListFragment locationListFragment);
}
