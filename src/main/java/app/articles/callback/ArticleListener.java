package app.articles.callback;

/**
 * The warehouse screen's actions as ActionHelper runs them.
 */
public interface ArticleListener {
    void loadWarehouses();
    void clearSelection();
    void loadCommonArticles();
}
