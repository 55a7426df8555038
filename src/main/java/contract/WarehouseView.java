/*
 * The presenter reads the direction, the target warehouse and the current list from the view,
 * shows the list with a row listener, and later replaces it through updateWarehouses. Locations
 * are requested one warehouse per loadLocations call, and every request ends in onComplete;
 * failures reach the view as displayMessage or a retry offer.
 */
package contract;

import java.util.List;

import app.stock.model.MovementDirection;
import app.warehouse.TransferLine;
import common.ReasonClickListener;
import view.StockJournal;

/**
 * A list of warehouses with their locations for one direction of a transfer journal, driven by
 * WarehousePresenter.
 */
public interface WarehouseView {
    MovementDirection getDirection();

    TransferLine getTargetWarehouse();

    List<TransferLine> getWarehouses();

    void showWarehouses(List<TransferLine> warehouses, ReasonClickListener listener);

    void updateWarehouses(List<TransferLine> warehouses);

    /**
     * Requests the locations of the warehouse; the answer comes back through the presenter's
     * handleItems, handleMessage or handleRequestResult.
     */
    void loadLocations(TransferLine warehouse);

    /**
     * Offers the retry of a request that failed for want of a network.
     */
    void showRetry(StockJournal retry);

    void displayMessage(String message);

    /**
     * The requested locations have been answered, whatever the answer.
     */
    void onComplete();
}
