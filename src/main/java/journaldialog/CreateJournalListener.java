/*
 * One callback through which the create-journal dialog hands its new journal back to whoever
 * opened it.
 */
package journaldialog;

import com.telvovex.recreatex.mstock.journal.model.Journal;

/**
 * Receives the journal made in the create-journal dialog, to choose its warehouse next.
 */
public interface CreateJournalListener {
    void showJournalDetail(Journal journal);
}
