/*
 * Shares its name with the listener package's interface, which takes a JournalLine instead.
 */
package app.presenter;

import app.network.model.CancelReason;

/**
 * Told which reason was picked in the reason list.
 */
public interface ReasonClickListener {
    void onReasonClicked(CancelReason reason);
}
