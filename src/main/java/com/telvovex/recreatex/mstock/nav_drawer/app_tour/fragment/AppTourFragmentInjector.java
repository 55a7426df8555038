/*
 * A single method that fills an AppTourFragment's injected members, returning nothing.
 */
package com.telvovex.recreatex.mstock.nav_drawer.app_tour.fragment;

/**
 * AppTourFragmentBase casts its component to this type and calls inject once per instance.
 */
public interface AppTourFragmentInjector {
    void inject(AppTourFragment appTourFragment);
}
