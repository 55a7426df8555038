/*
 * Injection contract that HiltSettingsFragment casts its component to before injecting a
 * SettingsFragment.
 */
package com.telvovex.recreatex.mstock.nav_drawer.settings.fragment;

public interface SettingsFragmentInjector {
    void inject(SettingsFragment fragment);
}
