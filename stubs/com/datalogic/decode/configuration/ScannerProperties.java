// Stand-in for the Datalogic scanner SDK's com.datalogic.decode.configuration.ScannerProperties: the
// scanner settings the app reads and writes. edit(manager) gives an editable copy of the device's
// settings; store(manager, save) makes the copy's values the device's settings (kept for the process).
package com.datalogic.decode.configuration;

import com.datalogic.decode.BarcodeManager;
import com.datalogic.device.configuration.ConfigException;
import com.datalogic.device.configuration.Property;

import java.util.ArrayList;
import java.util.List;

public final class ScannerProperties {

    /** The device's settings, with its defaults: keyboard wedge and good-read notice on. */
    private static final ScannerProperties device = new ScannerProperties();

    private final List<Property<Object>> all = new ArrayList<>();

    public final Wedge keyboardWedge = new Wedge(true);
    public final Wedge webWedge = new Wedge(false);
    public final Wedge intentWedge = new Wedge(false);
    public final GoodRead goodread = new GoodRead();
    public final DisplayNotification dnotification = new DisplayNotification();
    public final Format format = new Format();

    public class Wedge {
        public final Property<Boolean> enable;

        Wedge(boolean enabled) {
            enable = add(enabled);
        }
    }

    public class GoodRead {
        public final Property<Boolean> goodReadEnable = add(true);
        public final Property<Boolean> goodReadVibrateEnable = add(false);
    }

    public class DisplayNotification {
        public final Property<ToneNotificationMode> goodReadAudioMode = add(ToneNotificationMode.NONE);
    }

    public class Format {
        public final Property<String> labelPrefix = add("");
        public final Property<String> labelSuffix = add("");
        public final Property<String> gsSubstitution = add("");
    }

    @SuppressWarnings("unchecked")
    private <T> Property<T> add(T value) {
        Property<T> property = new Property<>(value);
        all.add((Property<Object>) property);
        return property;
    }

    private static void copy(ScannerProperties from, ScannerProperties to) {
        for (int i = 0; i < from.all.size(); i++) to.all.get(i).set(from.all.get(i).get());
    }

    /**
     * Unlike the Datalogic edit, this ignores the manager and copies from the one process-wide
     * device settings.
     */
    public static ScannerProperties edit(BarcodeManager manager) {
        ScannerProperties properties = new ScannerProperties();
        synchronized (device) {
            copy(device, properties);
        }
        return properties;
    }

    /** save (keep across a device reboot) makes no difference here. */
    public void store(BarcodeManager manager, boolean save) throws ConfigException {
        if (manager == null) throw new ConfigException("No scanner");
        synchronized (device) {
            copy(this, device);
        }
    }
}
