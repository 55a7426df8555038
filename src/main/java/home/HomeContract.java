/*
 * The three setup methods take no arguments and return nothing, so the view sets itself up from
 * its own state; only observeData receives the LoadingCallback for the load.
 */
package home;

import loading.LoadingCallback;
import weltelor.WelteLor;

/**
 * The home screen as ScreenHelper sets it up: views, toolbar and drawer first, then the journal
 * summary load, whose result or error comes back through the other two methods.
 */
public interface HomeContract {

    void bindViews();

    void setupToolbar();

    void setupDrawer();

    void observeData(LoadingCallback callback);

    void showMessage(String message);

    void showSummary(WelteLor summary);
}
