package com.telvovex.recreatex.mstock.nav_drawer.settings.preferences.fragment;

/**
 * Implemented by the object generatedComponent() returns. HiltSettingsDimTimeoutFragmentBase.injectFragment casts
 * to this type.
 */
public interface SettingsDimTimeoutFragmentInjector {

    /** Injects the dependencies. */
    void inject(SettingsDimTimeoutFragment fragment);
}
