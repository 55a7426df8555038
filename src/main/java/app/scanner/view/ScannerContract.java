/*
 * Three void steps with no results; implementations decide what each does.
 */
package app.scanner.view;

/**
 * The camera scanner steps CameraPermissionHelper runs, in this order.
 */
public interface ScannerContract {
    void setupScanner();

    void updateFormats();

    void startPreview();
}
