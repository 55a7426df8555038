package com.telvovex.recreatex.mstock.configuration.fragment;

import com.telvovex.recreatex.mstock.configuration.model.AppConfiguration;

/**
 * Writes the protected fields from the same package. Call setConfig before onCreate, because the
 * presenter captures configModel there.
 */
public final class ConfigFragmentFieldSetter {

    public static void setBackupConfig(final ConfigFragment fragment, final AppConfiguration backupConfig) {
        fragment.backupConfig = backupConfig;
    }

    public static void setConfig(final ConfigFragment fragment, final AppConfiguration config) {
        fragment.configModel = config;
    }
}
