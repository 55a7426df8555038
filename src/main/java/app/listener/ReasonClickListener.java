/*
 * Shares its name with the presenter package's interface, which takes a CancelReason instead.
 */
package app.listener;

import com.telvovex.recreatex.mstock.journal.model.JournalLine;

/**
 * Told which line was tapped in the scan summary.
 */
public interface ReasonClickListener {
    void onItemClicked(JournalLine line);
}
