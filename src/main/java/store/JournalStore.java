/*
 * Remembers the journal the screen opened and reports whether the device still holds pending lines
 * of it for the employee currently set in AppConfigHolder. Nothing is cached: both queries go
 * through storedLines to the DAO on every call, so their answers follow lines being saved and
 * employees changing.
 */
package store;

import java.util.Collections;
import java.util.List;

import app.dao.JournalLineDao;
import com.telvovex.recreatex.mstock.configuration.model.Employee;
import com.telvovex.recreatex.mstock.engines.networkengines.AppConfigHolder;
import com.telvovex.recreatex.mstock.journal.model.JournalLine;

/**
 * The journal opened in this process and the work the device holds for it: the journal lines
 * stored for the logged-in employee.
 */
public class JournalStore {

    private final JournalLineDao journalLineDao;

    /**
     * Never cleared here; once its lines are gone, getActiveJournal hides it instead.
     */
    private String activeJournalId;

    public JournalStore(JournalLineDao journalLineDao) {
        this.journalLineDao = journalLineDao;
    }

    /**
     * Called by the journal screen with the id of the journal it opens.
     */
    public void setActiveJournal(String journalId) {
        activeJournalId = journalId;
    }

    /**
     * The id of the opened journal while the device still holds lines of it for the logged-in
     * employee, otherwise null (nothing to restore).
     */
    public String getActiveJournal() {
        return storedLines().isEmpty() ? null : activeJournalId;
    }

    /**
     * The number of stored lines of the opened journal; 0 with no journal or nobody logged in.
     */
    public int getStoredLineCount() {
        return storedLines().size();
    }

    private List<JournalLine> storedLines() {
        Employee employee = AppConfigHolder.getInstance().getEmployee();
        // Either guard returns an empty list without a DAO call, so getActiveJournal gives null
        // and the count is 0; journal "J1" with three pending lines gives "J1" and 3.
        if (activeJournalId == null || employee == null) return Collections.emptyList();
        return journalLineDao.getPendingJournalLines(activeJournalId, employee.getId());
    }
}
