package com.telvovex.recreatex.mstock.location_list.fragment;

/**
 * Target type for the cast of generatedComponent() in HiltLocationListFragment.inject().
 */
public interface LocationListFragmentInjector {
  void inject(LocationListFragment locationListFragment);
}
