/*
 * Base class for activities that read barcodes with a Datalogic scanner and pass each decoded text
 * to the current Presenter. onResume creates a BarcodeManager and attaches a read listener. On the
 * first resume in the process, it also records the scanner's current properties in a static
 * ScanSettings and writes this app's settings over them. onPause detaches the listener and drops
 * the manager. Each decode is handed to the UI thread, counts as user interaction, and reaches the
 * presenter set by setScanListener, if one is set.
 */
package com.telvovex.recreatex.mstock.base.activity;

import android.os.Bundle;

import com.datalogic.decode.BarcodeManager;
import com.datalogic.decode.DecodeException;
import com.datalogic.decode.DecodeResult;
import com.datalogic.decode.ReadListener;
import com.datalogic.decode.configuration.ScannerProperties;
import com.datalogic.device.configuration.ConfigException;

import app.util.ScanSettings;
import view.Presenter;

public abstract class BarcodeScanActivity extends BaseActivity {

    /**
     * Filled once per process with the scanner properties found before this app changed them. Once
     * it is non-null, later resumes neither take the snapshot nor reapply scanSettings.
     */
    private static ScanSettings sharedScanSettings;

    BarcodeManager barcodeManager;

    ReadListener readListener;

    ScanSettings scanSettings;
    Presenter scanListener;

    /**
     * Posting to the UI thread means the presenter and onUserInteraction always run there,
     * whichever thread the scanner calls back on.
     */
    private void postScanResult(final String barcodeData) {
        runOnUiThread(() -> handleScanResult(barcodeData));
    }

    private void handleScanResult(final String barcodeData) {
        // A scan counts as user activity, so it restarts BaseActivity's idle timer and restores
        // the screen brightness.
        onUserInteraction();

        if (scanListener != null) {
            // A presenter exception is printed and swallowed, so one failed scan does not end
            // later reads.
            try {
                scanListener.onScanned(barcodeData);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void onDecodeResult(final DecodeResult decodeResult) {
        postScanResult(decodeResult.getText());
    }

    /**
     * Copies every field of scanSettings into the property set and stores it on the manager. A
     * ConfigException is only printed.
     */
    private void applyScannerProperties(ScannerProperties props) {
        if (props == null) {
            return;
        }
        props.keyboardWedge.enable.set(scanSettings.keyboardWedgeEnabled);
        props.webWedge.enable.set(scanSettings.webWedgeEnabled);
        props.intentWedge.enable.set(scanSettings.intentWedgeEnabled);
        props.goodread.goodReadEnable.set(scanSettings.goodReadEnabled);
        props.goodread.goodReadVibrateEnable.set(scanSettings.goodReadVibrateEnabled);
        props.dnotification.goodReadAudioMode.set(
                scanSettings.goodReadAudioMode);

        props.format.labelSuffix.set(scanSettings.labelSuffix);
        props.format.labelPrefix.set(scanSettings.labelPrefix);
        props.format.gsSubstitution.set(scanSettings.gsSubstitution);

        try {
            props.store(barcodeManager, false);
        } catch (ConfigException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate( final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (barcodeManager != null) {
            try {
                if(readListener != null) {
                    barcodeManager.removeReadListener(readListener);
                }
                // With the manager cleared, the next onResume builds a new one and attaches the
                // same readListener again.
                barcodeManager = null;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        try {
            if(barcodeManager == null) {
                barcodeManager = new BarcodeManager();
                ScannerProperties props = ScannerProperties.edit(barcodeManager);
                if (sharedScanSettings == null && props != null) {
                    sharedScanSettings = new ScanSettings();
                    sharedScanSettings.keyboardWedgeEnabled = props.keyboardWedge.enable.get();
                    sharedScanSettings.webWedgeEnabled = props.webWedge.enable.get();
                    sharedScanSettings.intentWedgeEnabled = props.intentWedge.enable.get();
                    sharedScanSettings.goodReadEnabled = props.goodread.goodReadEnable.get();
                    sharedScanSettings.goodReadVibrateEnabled = props.goodread.goodReadVibrateEnable.get();

                    sharedScanSettings.goodReadAudioMode = props.dnotification.goodReadAudioMode.get();

                    sharedScanSettings.labelSuffix = props.format.labelSuffix.get();
                    sharedScanSettings.labelPrefix = props.format.labelPrefix.get();

                    sharedScanSettings.gsSubstitution = props.format.gsSubstitution.get();

                    // scanSettings is assigned only after the snapshot is taken, so
                    // sharedScanSettings keeps the scanner's earlier values while scanSettings
                    // holds the values applied just below.
                    scanSettings = ScanSettings.create();

                    applyScannerProperties(props);
                }

                if(readListener == null) {
                    readListener = decodeResult -> onDecodeResult(decodeResult);
                }

                barcodeManager.addReadListener(readListener);
            }
        } catch (DecodeException exd) {
            exd.printStackTrace();
        } catch (NoClassDefFoundError error){
            error.printStackTrace();
        }
    }

    public void setScanListener(Presenter scanListener) {
        this.scanListener = scanListener;
    }

    public void clearScanListener() {
        this.scanListener = null;
    }
}
