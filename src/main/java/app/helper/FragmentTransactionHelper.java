/*
 * One call; the host decides where and how the title appears.
 */
package app.helper;

/**
 * Implemented by the host activity of a BaseFragment: shows the title of the fragment on screen.
 */
public interface FragmentTransactionHelper {
    void setTitle(String title);
}
