package app.stock.view;

import app.core.base.Service;
import view.Presenter;
import view.StockJournal;

/**
 * Operations called on the stock journal screen. Quantities are exchanged as raw text rather than
 * numbers, so parsing happens outside the view.
 */
public interface StockJournalView extends Service {
    String getBarcode();
    void clearFields();
    String getQuantityText();
    void setItemCode(String code);
    void setQuantityText(String qty);
    String getWarehouseCode();
    void showLocation(String loc);
    void showError(String msg);
    void showLoading();
    void hideProgress();
    void enableInput();
    void disableInput();
    void showInfo(String msg);
    void openScanner();
    void navigateBack();
    void fillItemDetails(String itemCode, String description, String barcode);
    void showProgressOnUi();
    void refreshList();

    boolean isEditable();

    void showJournal(StockJournal journal);

    void hideKeyboard();

    void showConfirmDialog();

    void finishScreen();

    void closeScanner();

    void setKeyListeners(Presenter presenter);

    void removeKeyListeners();

    void clearScanListener();

    void hideProgressOnUi();
}
