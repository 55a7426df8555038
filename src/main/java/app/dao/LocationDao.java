/*
 * Contract for location rows scoped by journal and employee: save one, delete a set, read a status
 * flag, and count rows by status.
 */
package app.dao;

import app.journal.Journal;

public interface LocationDao {
    Boolean getStatusValue(String locationId, String journalId, String employeeId);

    int countByStatus(boolean status, String journalId, String employeeId);

    void saveLocation(Journal location);

    void deleteLocations(String journalId, String employeeId);
}
