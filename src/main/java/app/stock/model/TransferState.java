/*
 * Stages of a transfer, each with a fixed integer code from 0 to 2.
 */
package app.stock.model;

public enum TransferState {
    PENDING_SCAN(0),
    READY_TO_TRANSFER(1),
    TRANSFERRING(2);

    private final int code;

    TransferState(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
