/*
 * Declares the journal-line persistence operations. Apart from insertJournalLine and
 * getJournalLine, every method is scoped by a journal id and an employee id, and several also
 * narrow by a warehouse or destination location id or by an itemPlaced flag. getJournalLine alone
 * looks up a single line by its id.
 */
package app.dao;

import com.telvovex.recreatex.mstock.journal.model.JournalLine;

import java.util.List;

public interface JournalLineDao {

    void deleteJournalLines(String warehouseLocationId, String journalId, String employeeId);
    void deleteJournalLinesByJournal(String journalId, String employeeId);
    void insertJournalLine(JournalLine journalLine);
    void resetJournalLines(String warehouseLocationId, String journalId, String employeeId);
    void updateItemPlaced(boolean itemPlaced, String destinationWarehouseLocationId, String journalId, String employeeId);
    List<JournalLine> getPendingJournalLines(String journalId, String employeeId);
    int countJournalLines(boolean itemPlaced, String journalId, String employeeId);
    int countJournalLinesAtDestination(boolean itemPlaced, String destinationWarehouseLocationId, String journalId, String employeeId);
    List<JournalLine> getJournalLinesAtLocation(String warehouseLocationId, String journalId, String employeeId);
    JournalLine getJournalLine(String id);
    List<JournalLine> getJournalLinesWithoutDestination(String journalId, String employeeId);

}
