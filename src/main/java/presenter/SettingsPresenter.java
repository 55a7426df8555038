/*
 * Each method forwards to one SettingsView call. The only branch is in setAppTracing: turning
 * tracing on without storage access waits for the permission answer, and the change is applied
 * only when it is granted.
 */
package presenter;

import ui.SettingsView;

/**
 * Presenter of the settings screen: routes row taps to the screens they open and toggles to the
 * view, which stores them. Tracing writes a log file, so it is switched on only with storage
 * access.
 */
public class SettingsPresenter {

    private final SettingsView view;

    public SettingsPresenter(SettingsView view) {
        this.view = view;
    }

    /**
     * Runs after resume, so the stored values are on screen before any listener is attached.
     */
    public void initialize() {
        // Listeners are attached only here, after populateViews has set the stored values, so
        // filling the views does not fire them.
        view.setupListeners();
    }

    public void resume() {
        // Fills the views from the stored settings.
        view.populateViews();
    }

    public void openConfiguration() {
        view.openConfiguration();
    }

    public void openLanguageSettings() {
        view.openLanguageSettings();
    }

    public void openDimDisplaySettings() {
        view.openDimDisplaySettings();
    }

    public void setSound(boolean value) {
        view.onSoundChanged(value);
    }

    public void setVibrate(boolean value) {
        view.onVibrateChanged(value);
    }

    public void setAlphaNumKeyboard(boolean value) {
        view.onAlphaNumKeyboardChanged(value);
    }

    /**
     * Switching on without storage access asks for it first; the answer comes back through
     * onPermissionGranted or onPermissionDenied.
     */
    public void setAppTracing(boolean value) {
        // Turning tracing off, or on with access already granted, is applied at once.
        if (value && !view.hasStoragePermissions()) {
            view.requestStoragePermissions();
        } else {
            view.onAppTracingChanged(value);
        }
    }

    public void onPermissionGranted() {
        view.onAppTracingChanged(true);
    }

    public void onPermissionDenied() {
        // Tracing stays off, and the view resets its checkbox.
        view.resetAppTracingCheckbox();
    }
}
