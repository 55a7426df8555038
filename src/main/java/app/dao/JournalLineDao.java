package app.dao;

import com.telvovex.recreatex.mstock.journal.model.JournalLine;

import java.util.List;

/**
 * Journal line access, mostly filtered by a journal id and employee id pair. Only getJournalLine
 * looks up a single line by its own id.
 */
public interface JournalLineDao {

    void deleteJournalLines(String journalId, String employeeId);
    void insertJournalLine(JournalLine journalLine);
    void updateJournalLines(String journalId, String jId, String lst);
    void updateJournalLineStatus(String journalId, String jId, String lst);
    void updateStockTransferred(boolean stockTransferred, String journalId, String employeeId, String s1);
    List<JournalLine> getPendingJournalLines(String journalId, String employeeId);
    int countJournalLines(boolean stockTransferred, String journalId, String employeeId);
    int countJournalLinesByStatus(boolean statusTransferred, String journalId, String employeeId, String type);
    List<JournalLine> getJournalLinesByStatus(String status, String journalId, String employeeId);
    JournalLine getJournalLine(String id);
    List<JournalLine> getJournalLinesByEmployee(String journalId, String employeeId);

}
