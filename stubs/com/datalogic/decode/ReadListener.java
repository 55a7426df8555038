// Stand-in for the Datalogic scanner SDK's com.datalogic.decode.ReadListener: told of each read.
package com.datalogic.decode;

public interface ReadListener {
    void onRead(DecodeResult result);
}
