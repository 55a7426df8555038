package app.helper;

/**
 * Implemented by the host activity of a BaseFragment: hides its action bar, animated or at once.
 */
public interface ActionbarHelper {
    void hideActionbar();

    void hideActionbarNow();
}
