/*
 * Mutable holder of scanner output options whose public fields carry their defaults from
 * declaration; create() returns a fresh instance with those defaults, with prefix, suffix and
 * substitution empty.
 */
package app.util;

import com.datalogic.decode.configuration.ToneNotificationMode;

public class ScanSettings {

    public boolean keyboardWedgeEnabled = false;
    public boolean webWedgeEnabled = false;
    public boolean intentWedgeEnabled = false;
    /**
     * The good-read notification is the only option on by default.
     */
    public boolean goodReadEnabled = true;
    public boolean goodReadVibrateEnabled = false;
    public ToneNotificationMode goodReadAudioMode = ToneNotificationMode.NONE;
    public String labelSuffix = "";
    public String labelPrefix = "";
    public String gsSubstitution = "";

    public static ScanSettings create() {
        return new ScanSettings();
    }
}
