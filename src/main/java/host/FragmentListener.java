/*
 * onJournalSelected passes the picked Journal object; onRowHintsDone passes nothing at all.
 */
package host;

import com.telvovex.recreatex.mstock.journal.model.Journal;

/**
 * What a journal list row tells its host: a journal was picked, or the row hints are done.
 */
public interface FragmentListener {
    void onJournalSelected(Journal journal);

    void onRowHintsDone();
}
