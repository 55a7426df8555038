// Stand-in for the Datalogic scanner SDK's com.datalogic.decode.DecodeResult: one read's text.
package com.datalogic.decode;

public interface DecodeResult {
    String getText();
}
