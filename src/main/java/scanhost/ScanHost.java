/*
 * Two callbacks from the scan summary to its host: a tapped journal line, and the location whose
 * save succeeded.
 */
package scanhost;

import com.telvovex.recreatex.mstock.journal.model.JournalLine;

import app.journal.Journal;

/**
 * The host of the scan summary (JournalActivity): a tapped line opens its details, and a location
 * confirmed on the summary closes its scan.
 */
public interface ScanHost {
    void onItemClicked(JournalLine line);

    void onSaveSuccess(Journal location);
}
