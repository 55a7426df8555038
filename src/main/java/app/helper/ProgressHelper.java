/*
 * Two void calls; the host decides how progress shows and hides.
 */
package app.helper;

/**
 * Implemented by the host activity of a BaseFragment: shows and hides its progress indicator.
 */
public interface ProgressHelper {
    void showProgress();

    void hideProgress();
}
