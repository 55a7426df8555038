package callback;

import com.telvovex.recreatex.mstock.journal.model.Journal;

import location.Location;

import app.stock.model.SelectionMode;

/**
 * Receives the location, journal and selection mode once a journal is saved.
 */
public interface JournalSaveCallback {
    void onJournalSaved(Location location, Journal journal, SelectionMode mode);
}
