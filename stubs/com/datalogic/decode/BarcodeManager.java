// Stand-in for the Datalogic scanner SDK's com.datalogic.decode.BarcodeManager (a device library no
// registry serves). There is no scan engine: a run hands it a read with simulateRead(barcode), as the
// device's trigger would, and every registered listener gets it on the calling thread.
package com.datalogic.decode;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BarcodeManager {

    /** The device has one scanner, so the listeners of every manager hear every read. */
    private static final List<ReadListener> listeners = new CopyOnWriteArrayList<>();

    public void addReadListener(ReadListener listener) throws DecodeException {
        if (listener == null) throw new DecodeException("No listener");
        listeners.add(listener);
    }

    public void removeReadListener(ReadListener listener) {
        listeners.remove(listener);
    }

    public static void simulateRead(String barcode) {
        DecodeResult result = () -> barcode;
        for (ReadListener listener : listeners) listener.onRead(result);
    }
}
