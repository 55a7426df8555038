package scanhost;

import app.journal.Journal;

/**
 * The scan session kept by the host (JournalActivity): the location being scanned, and the
 * outcome of sending its lines.
 */
public interface ScanNavigator {
    Journal getScanInfo();

    void onSendResult(Journal location, String errorCode, String errorMessage);
}
