/*
 * Lists the warehouses of one direction of a transfer and, for stock coming in, loads the target
 * warehouse's locations. The load answers through handleItems, handleMessage or
 * handleRequestResult. Each of these calls view.onComplete, which start itself never calls.
 */
package presenter;

import java.util.List;

import app.journal.Journal;
import app.stock.model.MovementDirection;
import app.warehouse.TransferLine;
import contract.WarehouseView;
import view.StockJournal;

/**
 * Shows the warehouses of one direction of a transfer journal. Stock leaves the journal's own
 * warehouses, which come with the locations the journal uses; stock goes into the target
 * warehouse, whose locations are loaded.
 */
public class WarehousePresenter {
    private final WarehouseView view;

    public WarehousePresenter(WarehouseView view) {
        this.view = view;
    }

    /**
     * The rows only show the locations: taps on them do nothing.
     */
    public void start() {
        // A null listener leaves the rows without a tap action.
        view.showWarehouses(view.getWarehouses(), null);

        // Only stock coming in with a known target triggers a load; stock going out uses the
        // locations already present.
        if (view.getDirection() == MovementDirection.STOCKIN && view.getTargetWarehouse() != null) {
            view.loadLocations(view.getTargetWarehouse());
        }
    }

    public void handleRequestResult(StockJournal retry) {
        // A failed request offers a retry and still ends the load.
        view.showRetry(retry);
        view.onComplete();
    }

    public void handleMessage(String message) {
        view.displayMessage(message);
        view.onComplete();
    }

    /**
     * The loaded locations replace those of the target warehouse.
     */
    public void handleItems(List<Journal> locations) {
        final TransferLine target = view.getTargetWarehouse();
        // The target's own list is refilled in place, so the warehouse list from getWarehouses
        // shows the new locations. For example, 2 old and 5 loaded locations leave 5.
        target.getLocations().clear();
        target.getLocations().addAll(locations);
        view.updateWarehouses(view.getWarehouses());
        view.onComplete();
    }
}
