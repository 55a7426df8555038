package app.articles.ui;

import com.telvovex.recreatex.mstock.journal.model.Journal;

import java.util.List;

import contract.ArticleSelectionView;

public class ArticleSelectionPresenter {
    private final ArticleSelectionView view;

    public ArticleSelectionPresenter(ArticleSelectionView view) {
        this.view = view;
    }
    public void start() {
        view.setupRefresh();
        view.setupList(this::onArticleSelected);
    }

    /**
     * The cast assumes every selected item is a Journal. Any other item type throws
     * ClassCastException.
     */
    private void onArticleSelected(Object item) {
        Journal selectedArticle = (Journal) item;
        view.onJournalClicked(selectedArticle);
    }

    public void loadArticles() {
        view.hideProgress();
        // showEmptyState is the retry action the view offers, so a retry loads the journals again.
        view.showRetry(this::showEmptyState);
    }

    public void searchArticles(String searchQuery) {
        view.hideProgress();
        view.showMessage(searchQuery);
    }

    public void setSelectedArticles(List<Journal> selectedArticles) {
        view.hideProgress();
        view.onJournalsLoaded(selectedArticles);
    }

    public void showEmptyState() {
        view.loadJournals();
    }
}
