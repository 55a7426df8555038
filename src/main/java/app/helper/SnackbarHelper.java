/*
 * One call; the host owns the snackbar's look, length and action handling.
 */
package app.helper;

import view.StockJournal;

/**
 * Implemented by the host activity of a BaseFragment: shows a snackbar whose action runs the given
 * callback.
 */
public interface SnackbarHelper {
    void showSnackbar(String text, StockJournal action);
}
