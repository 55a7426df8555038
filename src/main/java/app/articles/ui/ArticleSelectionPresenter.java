/*
 * Relays journal list events to the view: start wires up refresh and item clicks, and each load
 * outcome hides the progress before showing the list, a message or a retry.
 */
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
        view.setupList(this::onJournalSelected);
    }

    private void onJournalSelected(Object item) {
        // The list hands back plain Objects, so anything other than a Journal fails this cast with
        // a ClassCastException.
        Journal journal = (Journal) item;
        view.onJournalClicked(journal);
    }

    public void onNoNetwork() {
        view.hideProgress();
        // loadJournals is the retry action the view offers, so a retry loads the journals again.
        view.showRetry(this::loadJournals);
    }

    public void onLoadError(String message) {
        view.hideProgress();
        view.showMessage(message);
    }

    public void onJournalsLoaded(List<Journal> journals) {
        view.hideProgress();
        view.onJournalsLoaded(journals);
    }

    public void loadJournals() {
        view.loadJournals();
    }
}
