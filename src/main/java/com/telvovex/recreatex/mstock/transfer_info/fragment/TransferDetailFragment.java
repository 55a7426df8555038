/*
 * Shows one transfer journal as two swipeable pages: page 0 lists outgoing stock and page 1 lists
 * incoming stock, each page a TransferInfoChildFragment for the same journal. newInstance puts the
 * journal in the argument bundle, and onCreate reads it back into a field. onCreateView inflates
 * the layout and binds pager and tabs, then onViewCreated installs the pager adapter. The journal
 * must already be read when setupPager runs, because the adapter hands it to each page as that
 * page is created.
 */
package com.telvovex.recreatex.mstock.transfer_info.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvovex.recreatex.mstock.R;
import com.telvovex.recreatex.mstock.journal.model.Journal;
import com.google.android.material.tabs.TabLayout;

import analytics.ConfigurationType;
import app.stock.model.MovementDirection;

public class TransferDetailFragment extends TransferDetailHiltBase {
    @BindView(R.id.pager)
    ViewPager pager;

    @BindView(R.id.tabs)
    TabLayout tabs;

    /**
     * Read from the arguments in onCreate and passed unchanged to both pages.
     */
    private Journal journal;

    /**
     * Keeping the journal as a Serializable argument means the framework restores it from the
     * bundle when it recreates the fragment, rather than losing it with the instance.
     */
    public static TransferDetailFragment newInstance(Journal journal) {
        final TransferDetailFragment transferDetailFragment = new TransferDetailFragment();
        final Bundle bundle = new Bundle();
        // The key "JOURNAL" must match the one read back in onCreate.
        bundle.putSerializable("JOURNAL", journal);
        transferDetailFragment.setArguments(bundle);
        return transferDetailFragment;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.module_name_transfer);
    }

    @Override
    protected ConfigurationType getScreenName() {
        return ConfigurationType.TRANSFER_DETAIL;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            journal = (Journal) getArguments().getSerializable("JOURNAL");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_transfer_detail, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupPager();
    }

    public void setupPager() {
        // The child fragment manager makes the pages belong to this fragment. FragmentPagerAdapter
        // calls getItem only when a page is first needed.
        pager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                // Two pages. In both methods below, position 1 is the incoming side and any other
                // position is the outgoing side, so 0 gives the out title with STOCKOUT and 1
                // gives the in title with STOCKIN.
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(position == 1 ? R.string.direction_in : R.string.direction_out);
            }

            @Override
            public Fragment getItem(int position) {
                return TransferInfoChildFragment.newInstance(journal, position == 1 ? MovementDirection.STOCKIN : MovementDirection.STOCKOUT);
            }
        });
    }
}
