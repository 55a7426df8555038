/*
 * The contract through which SettingsPresenter drives the settings screen: wiring and filling
 * views, opening sub-screens, reflecting toggles and asking for storage permission.
 */
package ui;

/**
 * The settings screen as SettingsPresenter drives it.
 */
public interface SettingsView {

    void setupListeners();

    void populateViews();

    /** Opens the language screen. */
    void openLanguageSettings();

    /** Opens the web-service configuration. */
    void openConfiguration();

    /** Opens the dim-timeout screen. */
    void openDimDisplaySettings();

    /**
     * Each on...Changed call carries the new state of one toggle.
     */
    void onAppTracingChanged(boolean value);

    void onVibrateChanged(boolean value);

    void onSoundChanged(boolean value);

    void onAlphaNumKeyboardChanged(boolean value);

    boolean hasStoragePermissions();

    void requestStoragePermissions();

    void resetAppTracingCheckbox();
}
