/*
 * One callback for the tapped row's item, typed only as Object.
 */
package app.warehouse.callback;

/**
 * Receives the tapped warehouse row.
 */
public interface LineSelectionListener {
    void onLineSelected(Object item);
}
