/*
 * The three outcomes a home summary load reports: it finished, it produced a summary, or it failed
 * with a message text.
 */
package loading;

import weltelor.WelteLor;

/**
 * Outcome of loading the home screen's journal summary.
 */
public interface LoadingCallback {

    void onSuccess();

    void onSummaryLoaded(WelteLor summary);

    void onError(String message);
}
