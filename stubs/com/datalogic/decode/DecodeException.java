// Stand-in for the Datalogic scanner SDK's com.datalogic.decode.DecodeException: a scanner call failed.
package com.datalogic.decode;

public class DecodeException extends Exception {

    public DecodeException(String message) {
        super(message);
    }
}
