package com.telvovex.recreatex.mstock.journal_list.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import callback.JournalsCallback;

import com.telvovex.recreatex.mstock.journal.model.Journal;
import com.telvovex.recreatex.mstock.journal_list.adapter.JournalItemViewAdapter;

import common.ReasonClickListener;
import view.StockJournal;

import analytics.ConfigurationType;

import contract.ArticleSelectionView;

import host.FragmentListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.articles.ui.ArticleSelectionPresenter;

import app.util.UiHelper;

/**
 * Lists the journals of one type. The hosting context must implement
 * OnFragmentInteractionListener, because journals are fetched and selections are reported through
 * it.
 */
public class JournalListFragment extends JournalBaseFragment implements ArticleSelectionView {
    @BindView(2131362105)
    RecyclerView list;

    @BindView(2131362252)
    SwipeRefreshLayout progress;

    @BindView(2131362012)
    View empty;

    private Journal.JournalType type;
    private List<Journal> journals;
    private OnFragmentInteractionListener listener;
    private JournalItemViewAdapter adapter;
    private ArticleSelectionPresenter presenter;

    /**
     * The type is stored on the field only. Both getTitleText and getConfigurationType switch on
     * it, so a null type makes either one throw.
     */
    public static JournalListFragment newInstance(Journal.JournalType type) {
        JournalListFragment fragment = new JournalListFragment();
        fragment.type = type;
        return fragment;
    }

    @Override
    public void onJournalClicked(Journal l) {
        this.listener.onJournalSelected(l);
    }

    @Override
    protected String getTitleText() {
        switch (type) {
            case PURCHASE:
                return this.l3(2131820912);
            case MUTATION:
                return this.l3(2131820891);
            case TRANSFER:
                return this.l3(2131820964);
            case INVENTORY:
                return this.l3(2131820696);
        }
        // Any type outside the four cases gets an empty title.
        return "";
    }

    @Override
    protected ConfigurationType getConfigurationType() {
        switch (type) {
            case PURCHASE:
                return ConfigurationType.PURCHASE_JOURNAL;
            case MUTATION:
                return ConfigurationType.MUTATION_JOURNAL;
            case TRANSFER:
                return ConfigurationType.TRANSFER_JOURNAL;
            case INVENTORY:
                return ConfigurationType.INVENTORY_JOURNAL;
        }
        // Any type outside the four cases falls back to the generic journal list configuration.
        return ConfigurationType.JOURNAL_LIST;
    }

    @Override
    public void H3(Context context) {
        super.H3(context);
        // Attaching to a host that does not implement the listener fails at once with a
        // RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            this.listener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void K3(Bundle savedInstanceState) {
        super.K3(savedInstanceState);
        this.T4(true);
        // g4 and i4 both call the presenter, so it must exist before either of them runs.
        this.presenter = new ArticleSelectionPresenter(this);
    }

    @Override
    public void N3(Menu menu, MenuInflater inflater) {
        inflater.inflate(2131623937, menu);
        super.N3(menu, inflater);
    }

    @Override
    public View O3(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(2131558464, container, false);
        ButterKnife.b(this, rootView);
        return rootView;
    }

    @Override
    public void g4() {
        super.g4();
        this.presenter.showEmptyState();
    }

    @Override
    public void i4(View view, Bundle savedInstanceState) {
        super.i4(view, savedInstanceState);
        this.presenter.start();
    }

    @Override
    public void loadJournals() {
        // The empty view stays hidden while the fetch is pending. onReset and onSearch show it
        // again.
        this.adapter.hideEmptyView();
        this.listener.fetchJournals(new JournalsCallback() {
            @Override
            public void onResult(List<Journal> data) {
                // Sort data by CreationDate descending
                try {
                    // If the comparator throws, for example on a null creation date, the error is
                    // only printed. The data still goes to the presenter, possibly only partly
                    // sorted.
                    Collections.sort(data, (a, b) -> compareByCreationDate(a, b));
                } catch(Exception e) {
                    e.printStackTrace();
                }
                JournalListFragment.this.presenter.setSelectedArticles(data);
            }

            @Override
            public void onReset() {
                JournalListFragment.this.presenter.loadArticles();
                JournalListFragment.this.adapter.showEmptyView();
            }

            @Override
            public void onSearch(String filter) {
                JournalListFragment.this.presenter.searchArticles(filter);
                JournalListFragment.this.adapter.showEmptyView();
            }

            private int compareByCreationDate(Journal a, Journal b) {
                // Comparing b to a sorts the newest journal first.
                return b.getCreationDate().compareTo(a.getCreationDate());
            }
        });
    }

    @Override
    public void setupList(ReasonClickListener reasonClickListener) {
        // An existing list is kept. The adapter is built around this list instance.
        if (this.journals == null) this.journals = new ArrayList<>();
        LinearLayoutManager layout = new LinearLayoutManager(this.G2());
        this.list.setLayoutManager(layout);
        adapter = new JournalItemViewAdapter(this.G2(), this.journals, reasonClickListener, this.listener, this.stockService, this.progressHelperBase);
        adapter.setEmptyView(empty);
        this.list.setAdapter(adapter);
        adapter.hideEmptyView();

        adapter.hintShown = progressHelperBase.isFlagSet(333);

        this.list.l(new RecyclerView.u_2() {
            @Override
            public void a(RecyclerView recyclerView, int newState) {
                // The scroll state value is passed as the position argument. Any scroll state
                // change marks the hint as shown.
                JournalListFragment.this.listener.onPositionChanged(newState);
                adapter.hintShown = true;
            }
        });
    }

    @Override
    public void showMessage(String s) {
        UiHelper.displayMessage(this.M2(), s);
    }

    private void requestRefresh() {
        this.presenter.showEmptyState();
    }

    @Override
    public void onJournalsLoaded(List<Journal> data) {
        // Results may arrive off the UI thread. When G2() returns null they are dropped.
        if (this.G2() != null) {
            this.G2().runOnUiThread(() -> this.showJournals(data));
        }
    }

    private void showJournals(List<Journal> data) {
        // An empty result leaves the adapter's previous data in place and only shows the empty
        // view.
        if (data.size() > 0) {
            this.adapter.updateData(data);
            this.adapter.hideEmptyView();
        } else {
            this.adapter.showEmptyView();
        }
    }

    @Override
    public void S3() {
        super.S3();
        // The listener must not be used after this point.
        this.listener = null;
    }

    @Override
    public void hideProgress() {
        this.progress.setRefreshing(false);
    }

    @Override
    public void setupRefresh() {
        // Pull to refresh only asks the presenter for the empty state.
        this.progress.setOnRefreshListener(() -> this.requestRefresh());
    }

    @Override
    public void openStockJournal(StockJournal data) {
        this.showStockJournal(data);
    }

    @Override
    public boolean Y3(MenuItem item) {
        // Only this item is forwarded to the host. Every item still reaches the superclass.
        if (item.getItemId() == 2131361872) {
            this.listener.onMenuActionSelected();
        }

        return super.Y3(item);
    }

    /**
     * Contract the host context must fulfil. It is checked in H3.
     */
    public interface OnFragmentInteractionListener extends FragmentListener {
        void onMenuActionSelected();
        void fetchJournals(JournalsCallback callback);
        void onJournalListAction();
        void onPositionChanged(int position);
    }
}
