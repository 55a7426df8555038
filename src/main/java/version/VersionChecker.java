/*
 * Compares the stored service version, part by part, with 8.1.10 to decide whether features of
 * newer back ends may be used.
 */
package version;

import com.telvovex.recreatex.mstock.configuration.model.AppConfiguration;

/**
 * Tells features of newer back-end versions apart, by the service version stored at
 * configuration (for example "8.1.10.2").
 */
public class VersionChecker {

    private static final int[] RCX_VERSION_8110 = {8, 1, 10};

    private final AppConfiguration configuration;

    public VersionChecker(AppConfiguration configuration) {
        this.configuration = configuration;
    }

    /**
     * True when the stored service version is 8.1.10 or later; false when none is stored.
     */
    public boolean isAfterRCXVersion8110() {
        String version = configuration.getRcxVersion();
        if (version == null || version.isEmpty()) {
            return false;
        }
        String[] parts = version.split("\\.");
        for (int i = 0; i < RCX_VERSION_8110.length; i++) {
            int part = i < parts.length ? Integer.parseInt(parts[i]) : 0;
            if (part != RCX_VERSION_8110[i]) {
                return part > RCX_VERSION_8110[i];
            }
        }
        return true;
    }
}
