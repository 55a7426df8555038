/*
 * Shows the stock journals of one type, fetched through the host activity. newInstance stores the
 * type in the arguments. onAttach reads it and takes the host as OnFragmentInteractionListener,
 * and onCreate builds an ArticleSelectionPresenter bound to this view. The ArticleSelectionView
 * methods (setupList, setupRefresh, loadJournals, onJournalsLoaded, hideProgress, showRetry) are
 * the presenter's handles on the screen. loadJournals asks the host to fetch, sorts the result
 * newest first and passes it to the presenter, and onJournalsLoaded shows it on the UI thread. The
 * adapter built in setupList is used by loadJournals, showJournals and the fetch callbacks.
 */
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

import com.telvovex.recreatex.mstock.R;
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

public class JournalListFragment extends JournalBaseFragment implements ArticleSelectionView {
    @BindView(R.id.list)
    RecyclerView list;

    @BindView(R.id.progress)
    SwipeRefreshLayout progress;

    @BindView(R.id.empty)
    View empty;

    /**
     * Set in onAttach from the "JOURNAL_TYPE" argument; getTitleText and getScreenName both switch
     * on it.
     */
    private Journal.JournalType type;
    private List<Journal> journals;
    /**
     * The host context, set in onAttach and cleared in onDetach.
     */
    private OnFragmentInteractionListener listener;
    /**
     * Built in setupList and replaced each time setupList runs.
     */
    private JournalItemViewAdapter adapter;
    private ArticleSelectionPresenter presenter;

    /**
     * The type goes into the arguments, so a recreated fragment still has it for getTitleText and
     * getScreenName.
     */
    public static JournalListFragment newInstance(Journal.JournalType type) {
        JournalListFragment fragment = new JournalListFragment();
        Bundle args = new Bundle();
        args.putSerializable("JOURNAL_TYPE", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onJournalClicked(Journal journal) {
        this.listener.onJournalSelected(journal);
    }

    @Override
    protected String getTitleText() {
        // A null type throws NullPointerException at this switch, so the argument must have been
        // read in onAttach first.
        switch (type) {
            case PURCHASE:
                return this.getString(R.string.journal_title_purchase);
            case MUTATION:
                return this.getString(R.string.journal_title_mutation);
            case TRANSFER:
                return this.getString(R.string.journal_title_transfer);
            case INVENTORY:
                return this.getString(R.string.journal_title_inventory);
        }
        // Reached only for a type outside the four cases above.
        return "";
    }

    @Override
    protected ConfigurationType getScreenName() {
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
        // As in getTitleText, any type outside the four listed falls back to the generic journal
        // list screen.
        return ConfigurationType.JOURNAL_LIST;
    }

    @Override
    public void onAttach(Context context) {
        // Read before super.onAttach, which logs getScreenName.
        this.type = (Journal.JournalType) requireArguments().getSerializable("JOURNAL_TYPE");
        super.onAttach(context);
        // The host must implement the listener; otherwise attaching fails at once with a
        // RuntimeException naming the context.
        if (context instanceof OnFragmentInteractionListener) {
            this.listener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is never called and the add-journal action does not
        // appear.
        this.setHasOptionsMenu(true);
        // onStart and onViewCreated both call the presenter, so it must exist before either of them runs.
        this.presenter = new ArticleSelectionPresenter(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_journal_list, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_journal_list, container, false);
        // Assigns list, progress and empty from the inflated root; those fields are null before
        // this runs.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so returning to the fragment reloads the journals.
        this.presenter.loadJournals();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.presenter.start();
    }

    @Override
    public void loadJournals() {
        // The empty view stays hidden while the fetch is pending. onNetworkFailure and onError show
        // it again.
        this.adapter.hideEmptyView();
        // The fetch goes through the host; its callbacks later use the presenter and the adapter.
        this.listener.fetchJournals(new JournalsCallback() {
            @Override
            public void onResult(List<Journal> data) {
                // Sort data by CreationDate descending
                try {
                    // Any exception thrown by the sort is printed, and the data still goes to the
                    // presenter below.
                    Collections.sort(data, (a, b) -> compareByCreationDate(a, b));
                } catch(Exception e) {
                    e.printStackTrace();
                }
                JournalListFragment.this.presenter.onJournalsLoaded(data);
            }

            @Override
            public void onNetworkFailure() {
                JournalListFragment.this.presenter.onNoNetwork();
                JournalListFragment.this.adapter.showEmptyView();
            }

            @Override
            public void onError(String filter) {
                JournalListFragment.this.presenter.onLoadError(filter);
                JournalListFragment.this.adapter.showEmptyView();
            }

            // The operands are reversed to put the newest first: if a was created before b,
            // b.compareTo(a) is positive and b sorts ahead.
            private int compareByCreationDate(Journal a, Journal b) {
                return b.getCreationDate().compareTo(a.getCreationDate());
            }
        });
    }

    @Override
    public void setupList(ReasonClickListener reasonClickListener) {
        // An existing journals list is kept, so a repeated setupList hands the same list to the
        // new adapter.
        if (this.journals == null) this.journals = new ArrayList<>();
        LinearLayoutManager layout = new LinearLayoutManager(this.getActivity());
        this.list.setLayoutManager(layout);
        // locationDao and hintStore are inherited fields; the adapter shares the journals list and
        // the host listener.
        adapter = new JournalItemViewAdapter(this.getActivity(), this.journals, reasonClickListener, this.listener, this.locationDao, this.hintStore);
        adapter.setEmptyView(empty);
        this.list.setAdapter(adapter);
        adapter.hideEmptyView();

        // The hint flag starts from the stored tutorial state, and any scroll state change below
        // sets it to true for this adapter.
        adapter.hintShown = hintStore.isTutorialShown(333);

        this.list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Passes the RecyclerView scroll state constant, not an item position.
                JournalListFragment.this.listener.onPositionChanged(newState);
                adapter.hintShown = true;
            }
        });
    }

    @Override
    public void showMessage(String message) {
        UiHelper.showToast(this.getContext(), message);
    }

    private void requestRefresh() {
        // Pull-to-refresh reloads through the presenter rather than calling loadJournals directly.
        this.presenter.loadJournals();
    }

    @Override
    public void onJournalsLoaded(List<Journal> data) {
        // Results may arrive off the UI thread. When getActivity() returns null they are dropped.
        if (this.getActivity() != null) {
            // The lambda captures data, and showJournals then runs on the UI thread.
            this.getActivity().runOnUiThread(() -> this.showJournals(data));
        }
    }

    private void showJournals(List<Journal> data) {
        // An empty result does not call updateData; only the empty view is shown, and the adapter
        // keeps its previous data.
        if (data.size() > 0) {
            this.adapter.updateData(data);
            this.adapter.hideEmptyView();
        } else {
            this.adapter.showEmptyView();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host reference once the fragment is detached.
        this.listener = null;
    }

    @Override
    public void hideProgress() {
        this.progress.setRefreshing(false);
    }

    @Override
    public void setupRefresh() {
        // Each swipe reloads; hideProgress stops the refresh spinner.
        this.progress.setOnRefreshListener(() -> this.requestRefresh());
    }

    @Override
    public void showRetry(StockJournal data) {
        this.showSnackbar(data);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the add-journal item is passed to the host, and every item still reaches super.
        if (item.getItemId() == R.id.action_add_journal) {
            this.listener.onMenuActionSelected();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Contract the host context must fulfil. It is checked in onAttach.
     */
    public interface OnFragmentInteractionListener extends FragmentListener {
        void onMenuActionSelected();
        /**
         * loadJournals calls this; the host reports back through the callback's onResult,
         * onNetworkFailure or onError.
         */
        void fetchJournals(JournalsCallback callback);
        /**
         * Receives the scroll state from the listener added in setupList.
         */
        void onPositionChanged(int position);
    }
}
