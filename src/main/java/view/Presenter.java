/*
 * JournalView.bindScanInput and registerScanListener take this, so every scan source reports to
 * onScanned.
 */
package view;

/**
 * Receives the text of a scan, from the hardware scanner, the camera, a scanner broadcast or the
 * keyboard.
 */
public interface Presenter {
    void onScanned(String code);
}
