/*
 * Presenter for the select-location screen. It registers itself as the view's submit handler and
 * points the hardware scanner at the view's own barcode handler. Each code is then resolved to a
 * location or reported as invalid. resume and pause must bracket each other, so codes arrive only
 * while the screen is active.
 */
package scanning;

import com.telvovex.recreatex.mstock.select_location.fragment.SelectLocationFragment;

import app.journal.Journal;
import view.Presenter;

/**
 * Takes the codes typed (Enter) or read by the hardware scanner on the select-location screen and
 * selects the location with that code, or reports an invalid code.
 */
public class ScanHelper implements Presenter {
    private final SelectLocationFragment view;

    public ScanHelper(SelectLocationFragment view) {
        this.view = view;
    }

    public void attach() {
        // The handler is set as soon as the view attaches, before resume.
        view.setSubmitHandler(this);
    }

    public void resume() {
        // Hardware scans go to the view's onBarcodeScanned, not straight to handleBarcode.
        view.setScanListener(view::onBarcodeScanned);
        view.setSubmitHandler(this);
    }

    public void pause() {
        // Both inputs are removed, so no code is handled while the screen is paused.
        view.clearScanListener();
        view.removeSubmitHandler();
    }

    public void startScan() {
        view.showScanner();
    }

    public void handleBarcode(String code) {
        // A code the view cannot resolve, such as an unknown location code, shows the invalid-code
        // message and selects nothing.
        Journal location = view.findLocation(code);
        if (location != null) view.onLocationSelected(location);
        else view.showInvalidBarcode();
    }

    @Override
    public void onScanned(String code) {
        handleBarcode(code);
    }
}
