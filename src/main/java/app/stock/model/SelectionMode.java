package app.stock.model;

/**
 * The labels are discarded, so callers can rely only on name() or ordinal().
 */
public enum SelectionMode {
    SELECTION_TYPE_QR_SCAN("By scanning code"),
    SELECTION_TYPE_SEARCH("By typing"),
    SELECTION_TYPE_CLICK("By selecting location");

    // The description is not stored.
    SelectionMode(String name) {
    }
}
