package com.telvovex.recreatex.mstock.nav_drawer.settings.preferences.fragment;

/**
 * Implemented by the object generatedComponent() returns. HiltSettingsFragmentBase.injectFragment casts to this
 * type.
 */
public interface LocalizationSettingFragmentInjector {

    /** Injects the dependencies. */
    void inject(LocalizationSettingFragment fragment);
}
