/*
 * Listener that receives a location journal, a model journal and a selection mode when a journal
 * is saved.
 */
package callback;

import com.telvovex.recreatex.mstock.journal.model.Journal;

import app.stock.model.SelectionMode;

public interface JournalSaveCallback {
    void onJournalSaved(app.journal.Journal location, Journal journal, SelectionMode mode);
}
