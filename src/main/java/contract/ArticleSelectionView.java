/*
 * Covers the screen's setup (refresh, and a list with a row listener), the journal load and its
 * outcomes: the loaded list, a message, or a StockJournal retry offer, plus hiding progress.
 */
package contract;

import com.telvovex.recreatex.mstock.journal.model.Journal;

import common.ReasonClickListener;

import java.util.List;

import view.StockJournal;

/**
 * The journal list screen that ArticleSelectionPresenter drives.
 */
public interface ArticleSelectionView {
    void setupRefresh();

    void setupList(ReasonClickListener listener);

    void onJournalClicked(Journal journal);

    void hideProgress();

    void showRetry(StockJournal retry);

    void showMessage(String message);

    void onJournalsLoaded(List<Journal> journals);

    void loadJournals();
}
