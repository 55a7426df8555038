// Stand-in for the Datalogic scanner SDK's com.datalogic.decode.configuration.ToneNotificationMode:
// the sound made on a good read.
package com.datalogic.decode.configuration;

public enum ToneNotificationMode {
    NONE
}
