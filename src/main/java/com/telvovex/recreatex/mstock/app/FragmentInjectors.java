/*
 * Combines the injector interfaces of the app's fragments and dialog fragments, plus
 * SelectLocationFragmentListener, into one abstract type. It also includes two different
 * FragmentComponent interfaces and Hilt's fragment view-model factory entry point. The imported
 * FragmentComponent comes from app.journal.ui. Hilt's FragmentComponent is written with its full
 * package name so the two names do not clash. A new injectable fragment only reaches the component
 * if its injector interface is added to this list.
 */
package com.telvovex.recreatex.mstock.app;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

import com.telvovex.recreatex.mstock.configuration.fragment.ConfigFragmentInjector;
import com.telvovex.recreatex.mstock.item_detail.fragment.ItemDetailFragmentInjector;
import com.telvovex.recreatex.mstock.journal_list.fragment.JournalListFragmentInjector;
import com.telvovex.recreatex.mstock.location_list.fragment.LocationListFragmentInjector;
import com.telvovex.recreatex.mstock.login.fragment.LoginFragmentInjector;
import com.telvovex.recreatex.mstock.nav_drawer.about.fragment.AboutFragmentInjector;
import com.telvovex.recreatex.mstock.nav_drawer.app_tour.fragment.AppTourFragmentInjector;
import com.telvovex.recreatex.mstock.nav_drawer.blank.fragment.BlankFragmentInjector;
import com.telvovex.recreatex.mstock.nav_drawer.settings.fragment.SettingsFragmentInjector;
import com.telvovex.recreatex.mstock.nav_drawer.settings.preferences.fragment.LocalizationSettingFragmentInjector;
import com.telvovex.recreatex.mstock.nav_drawer.settings.preferences.fragment.SettingsDimTimeoutFragmentInjector;
import com.telvovex.recreatex.mstock.nav_drawer.tutorialslide.fragment.TutorialSlideFragmentInjector;
import com.telvovex.recreatex.mstock.scan_articles.fragment.ScanningFragmentInjector;
import com.telvovex.recreatex.mstock.select_location.fragment.SelectLocationDialogFragmentInjector;
import com.telvovex.recreatex.mstock.select_location.fragment.SelectLocationFragmentListener;
import com.telvovex.recreatex.mstock.summary.fragment.SummaryFragmentInjector;
import com.telvovex.recreatex.mstock.transfer_info.fragment.TransferInfoChildFragmentInjector;
import com.telvovex.recreatex.mstock.transfer_info.fragment.TransferInfoFragmentInjector;
import com.telvovex.recreatex.mstock.transfer_line_location.fragment.TransferLineLocationFragmentInjector;

import help.HelpFragmentInjector;
import app.scanner.ScannerFragmentInjector;
import journaldialog.TrackedDialogFragmentInjector;
import app.journal.ui.FragmentComponent;
import app.update.FragmentInjector;
import app.warehouse.WarehouseFragmentInjector;

/**
 * A Java type can implement any number of interfaces, so one component object satisfies the inject
 * method of every listed fragment. Each caller casts the component to its own injector interface,
 * as HiltActivityBase does for activities.
 */
public abstract class FragmentInjectors implements
        FragmentInjector,
        ConfigFragmentInjector,
        WarehouseFragmentInjector,
        ItemDetailFragmentInjector,
        TrackedDialogFragmentInjector,
        JournalListFragmentInjector,
        LocationListFragmentInjector,
        LoginFragmentInjector,
        ScannerFragmentInjector,
        AboutFragmentInjector,
        AppTourFragmentInjector,
        BlankFragmentInjector,
        HelpFragmentInjector,
        SettingsFragmentInjector,
        LocalizationSettingFragmentInjector,
        SettingsDimTimeoutFragmentInjector,
        TutorialSlideFragmentInjector,
        ScanningFragmentInjector,
        SelectLocationDialogFragmentInjector,
        SelectLocationFragmentListener,
        SummaryFragmentInjector,
        TransferInfoFragmentInjector,
        TransferInfoChildFragmentInjector,
        TransferLineLocationFragmentInjector,
        FragmentComponent,
        dagger.hilt.android.components.FragmentComponent,
        DefaultViewModelFactories.FragmentEntryPoint,
        GeneratedComponent {
}
