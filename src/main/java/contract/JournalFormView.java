/*
 * The filler reads its JournalLine through getJournalLine and writes each field through its own
 * setter: the stock and scanned counts as ints, the texts as strings and the barcodes as a list;
 * reset and showError clear or flag the form.
 */
package contract;

import com.telvovex.recreatex.mstock.journal.model.JournalLine;

import java.util.List;

/**
 * The item detail form that JournalLineFormFiller fills from one journal line.
 */
public interface JournalFormView {
    JournalLine getJournalLine();

    void setCountSystemStock(int quantityInStock);

    void setCountScanned(int quantity);

    void setItemCode(String text);

    void setUnits(String text);

    void setWarehouseTitle(String text);

    void setLocationTitle(String text);

    void setItemGroup(String text);

    void setItemQrList(List<String> barcodes);

    void setItemDesc(String text);

    void reset();

    void showError();
}
