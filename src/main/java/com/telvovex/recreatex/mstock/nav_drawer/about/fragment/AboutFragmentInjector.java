/*
 * A single method that fills an AboutFragment's injected members in place.
 */
package com.telvovex.recreatex.mstock.nav_drawer.about.fragment;

/**
 * AboutFragmentBase casts its component to this type and calls inject once per instance.
 */
public interface AboutFragmentInjector {
    void inject(AboutFragment aboutFragment);
}
