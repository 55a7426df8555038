// Stand-in for the Datalogic SDK's com.datalogic.device.configuration.ConfigException: storing
// device settings failed.
package com.datalogic.device.configuration;

public class ConfigException extends Exception {

    public ConfigException(String message) {
        super(message);
    }
}
