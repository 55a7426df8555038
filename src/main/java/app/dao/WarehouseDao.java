/*
 * Contract for saving, deleting and fetching TransferLine records by journal and employee id.
 */
package app.dao;

import app.warehouse.TransferLine;

public interface WarehouseDao {
    void saveWarehouse(TransferLine transferLine);

    void deleteWarehouses(String journalId, String employeeId);
    TransferLine getWarehouse(String journalId, String employeeId);

}
