package app.stock.presenter;

import com.telvovex.recreatex.mstock.journal.model.JournalLine;
import journalform.JournalFormView;

public class JournalLineFormFiller {

    private final JournalFormView view;

    public JournalLineFormFiller(JournalFormView view) {
        this.view = view;
    }

    /**
     * Copies every field of the view's currently selected line into the form.
     */
    public void fillForm() {
        JournalLine line = view.getSelectedLine();

        if (line != null) {
            view.setQuantityInStock(line.getQuantityInStock());
            view.setQuantity(line.getQuantity());
            view.setItemCode(line.getItemCode());
            view.setUnitOfMeasureCode(line.getUnitOfMeasureCode());
            view.setWarehouseCode(line.getWarehouseCode());
            view.setWarehouseLocationCode(line.getWarehouseLocationCode());
            view.setItemGroupCode(line.getItemGroupCode());
            view.setItemBarcodes(line.getItemBarcodes());
            view.setDescription(line.getDescription());
            // Called once, after all setters, so listeners see the whole line at once.
            view.notifyChanged();
        } else {
            // Without a selection no setter runs; only showEmptyLine is called.
            view.showEmptyLine();
        }
    }
}
