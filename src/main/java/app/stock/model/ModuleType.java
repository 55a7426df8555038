/*
 * Module kinds, each with a fixed integer code: UNKNOWN is -1 and the others run 0 to 14 in order.
 */
package app.stock.model;

public enum ModuleType {
    UNKNOWN(-1),
    RESERVATIONS(0),
    INVOICES(1),
    SUBSCRIPTIONS(2),
    INCASSO(3),
    TIME_REGISTRATION(4),
    ENTRIES(5),
    RESERVATIONS_FOLLOW_UP(6),
    RENTAL(7),
    LESSONS(8),
    ITEM_JOURNAL(9),
    TICKETING(10),
    EXPOSITIONS(11),
    FILE(12),
    CHILDCARE(13),
    FITNESS_RESERVATIONS(14);

    private int code;

    ModuleType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
