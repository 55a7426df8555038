package app.articles.ui;

import com.telvovex.recreatex.mstock.journal.model.Journal;

import java.util.List;

import view.ArticleSelectionView;

public class ArticleSelectionPresenter {
    private final ArticleSelectionView view;

    public ArticleSelectionPresenter(ArticleSelectionView view) {
        this.view = view;
    }
    public void start() {
        view.initViews();
        view.setOnItemSelectedListener(this::onArticleSelected);
    }

    /**
     * The cast assumes every selected item is a Journal. Any other item type throws
     * ClassCastException.
     */
    private void onArticleSelected(Object item) {
        Journal selectedArticle = (Journal) item;
        view.showArticle(selectedArticle);
    }

    public void loadArticles() {
        view.prepare();
        // showEmptyState is handed to the view as a callback, so the view decides when the empty
        // state is shown.
        view.loadArticles(this::showEmptyState);
    }

    public void searchArticles(String searchQuery) {
        view.prepare();
        view.searchArticles(searchQuery);
    }

    public void setSelectedArticles(List<Journal> selectedArticles) {
        view.prepare();
        view.setSelectedArticles(selectedArticles);
    }

    public void showEmptyState() {
        view.showEmptyState();
    }
}
