/*
 * One callback that receives the chosen TransferLine together with its journal.
 */
package app.warehouse.callback;

import com.telvovex.recreatex.mstock.journal.model.Journal;

import app.warehouse.TransferLine;

/**
 * Told which warehouse was chosen for the journal.
 */
public interface JournalCallbacks {
    void onWarehouseSelected(TransferLine warehouse, Journal journal);
}
