/*
 * Sets up the home screen as its constructor runs, then receives the summary load's outcomes as
 * the view's LoadingCallback. A summary goes to the tiles and an error to a message.
 */
package screen;

import home.HomeContract;
import loading.LoadingCallback;
import weltelor.WelteLor;

/**
 * Sets up the home screen in order (layout and views, toolbar, drawer) and starts the summary
 * load; the summary goes to the tiles and an error to a message.
 */
public class ScreenHelper implements LoadingCallback {

    private final HomeContract view;

    public ScreenHelper(HomeContract view) {
        this.view = view;
        // Views are bound before toolbar and drawer setup, and observeData comes last, so results
        // find a ready screen.
        view.bindViews();
        view.setupToolbar();
        view.setupDrawer();
        view.observeData(this);
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onSummaryLoaded(WelteLor summary) {
        view.showSummary(summary);
    }

    @Override
    public void onError(String message) {
        view.showMessage(message);
    }
}
