package app.util;

import com.datalogic.decode.configuration.ToneNotificationMode;

public class ScanSettings {

    public boolean beepOnScan = false;
    public boolean vibrateOnScan = false;
    public boolean keepScreenOn = false;
    /**
     * Continuous scanning is the only option on by default.
     */
    public boolean continuousScan = true;
    public boolean ledEnabled = false;
    public ToneNotificationMode toneMode = ToneNotificationMode.NONE;
    public String prefix = "";
    public String suffix = "";
    public String terminator = "";

    /**
     * Each call returns fresh defaults, so changes never leak between callers.
     */
    public static ScanSettings create() {
        return new ScanSettings();
    }
}
