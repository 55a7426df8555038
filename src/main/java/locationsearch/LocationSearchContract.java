/*
 * The view side of picking a location. A submit handler takes typed codes, findLocation turns a
 * code into a location, and the view then shows the selection, an invalid code, the scanner,
 * progress or a cleared input.
 */
package locationsearch;

import app.journal.Journal;
import view.Presenter;

/**
 * The screen picking the location to work in, as ScanHelper drives it.
 */
public interface LocationSearchContract {
    void setSubmitHandler(Presenter presenter);

    void removeSubmitHandler();

    Journal findLocation(String code);

    void onLocationSelected(Journal location);

    void showInvalidBarcode();

    void showScanner();

    boolean isScannerVisible();

    boolean isSearchScreen();

    void showProgress();

    void hideProgress();

    void resetInput();

    void clearInput();
}
