/*
 * Holds only the view, and init runs the view's three steps in a fixed order each time it is
 * called, with no guard against repeat calls.
 */
package app.scanner.presenter;

import app.scanner.view.ScannerContract;

/**
 * Prepares the camera scanner once its view exists: settings, formats, then the preview (which asks
 * for the camera permission when it is missing).
 */
public class CameraPermissionHelper {

    private final ScannerContract view;

    public CameraPermissionHelper(ScannerContract view) {
        this.view = view;
    }

    public void init() {
        view.setupScanner();
        view.updateFormats();
        view.startPreview();
    }
}
