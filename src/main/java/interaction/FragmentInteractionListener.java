/*
 * Both callbacks receive the same Journal type, so the host tells closing from editing only by
 * which method is called.
 */
package interaction;

import com.telvovex.recreatex.mstock.journal.model.Journal;

/**
 * What the host of TransferLineLocationListFragment does when the transfer journal is closed or
 * is to be edited.
 */
public interface FragmentInteractionListener {
    void onJournalClosed(Journal journal);

    void onEditRequested(Journal journal);
}
