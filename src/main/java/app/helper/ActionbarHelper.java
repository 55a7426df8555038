/*
 * Two void calls; the host decides how its bar shows or hides.
 */
package app.helper;

/**
 * Implemented by the host activity of a BaseFragment: shows or hides its action bar.
 */
public interface ActionbarHelper {
    void showActionbar();

    void hideActionbar();
}
