/*
 * Declares what a journal scan screen must provide: barcode input access, header and status text,
 * actions such as save, refresh and close, and user feedback ranging from toasts to dialogs.
 */
package app.journal.view;

import view.StockJournal;

public interface JournalScanView {

    void setHeader(String id, String code);

    String getTitle();

    String getBarcode();

    void setBarcode(String barcode);

    void clear();

    void reset();

    void refresh();

    void save();

    void openSummary();

    void close();

    boolean hasPendingItems();

    void showMessage(String title, String message, boolean clearAfter);

    void showError(String message);

    void showWarning(String message);

    void showToast(String message);

    void showDialog(StockJournal journal);

    void finishScan();

    String getStatusText();

    void hideSummary();

    void finish();
}
