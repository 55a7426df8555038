package app.articles.callback;

/**
 * These are load-state callbacks. showError carries no detail about the failure.
 */
public interface ArticleListener {
    void showLoading();
    void hideLoading();
    void showError();
}
