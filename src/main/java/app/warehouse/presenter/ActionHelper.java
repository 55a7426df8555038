/*
 * Holds only the ArticleListener it is given and keeps no state, so each call goes straight
 * through and the class imposes no order on the three calls.
 */
package app.warehouse.presenter;

import app.articles.callback.ArticleListener;

/**
 * Turns the warehouse screen's actions into its load callbacks: opening loads the warehouses,
 * saving loads the stock common to the chosen warehouses, and confirming clears the choice.
 */
public class ActionHelper {
    private final ArticleListener view;

    public ActionHelper(ArticleListener view) {
        this.view = view;
    }

    public void init() {
        view.loadWarehouses();
    }

    public void save() {
        view.loadCommonArticles();
    }

    public void confirm() {
        view.clearSelection();
    }
}
