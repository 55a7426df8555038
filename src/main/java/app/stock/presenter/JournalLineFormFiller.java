/*
 * Fills the journal form from the journal line that the view itself supplies. Each field of the
 * line goes to its matching view setter, and reset is called last. When the view holds no line,
 * only showError runs.
 */
package app.stock.presenter;

import com.telvovex.recreatex.mstock.journal.model.JournalLine;
import contract.JournalFormView;

public class JournalLineFormFiller {

    private final JournalFormView view;

    public JournalLineFormFiller(JournalFormView view) {
        this.view = view;
    }

    public void fillForm() {
        // The line is read once. The system stock count comes from getQuantityInStock, and the
        // scanned count from getQuantity.
        JournalLine line = view.getJournalLine();

        if (line != null) {
            view.setCountSystemStock(line.getQuantityInStock());
            view.setCountScanned(line.getQuantity());
            view.setItemCode(line.getItemCode());
            view.setUnits(line.getUnitOfMeasureCode());
            view.setWarehouseTitle(line.getWarehouseCode());
            view.setLocationTitle(line.getWarehouseLocationCode());
            view.setItemGroup(line.getItemGroupCode());
            view.setItemQrList(line.getItemBarcodes());
            view.setItemDesc(line.getDescription());
            view.reset();
        } else {
            // Without a selection no setter runs; only showError is called.
            view.showError();
        }
    }
}
