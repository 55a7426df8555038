package com.telvovex.recreatex.mstock.scan_articles.fragment;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import listener.ListenerSource;
import app.model.JournalLineListRequestCriteria;
import app.model.JournalRequestCriteria;
import app.model.MobileStockListRequestCriteria;
import app.network.model.CancelReason;
import app.network.model.NetworkRequest;
import app.util.JournalFilter;
import app.util.UiHelper;
import base.ConfirmCallback;
import view.Presenter;
import analytics.AnalyticsEvent;
import analytics.ConfigResult;
import analytics.ConfigurationType;
import app.scanner.ScannerFragment;
import app.warehouse.TransferLine;
import com.telvovex.recreatex.mstock.scan_articles.adapter.ScanLineAdapter;
import com.telvovex.recreatex.mstock.scan_articles.adapter.LineUpdateCallback;
import app.articles.model.Article;
import app.articles.model.ArticleSearchRequest;
import app.articles.model.MobileStockArticlesStock;
import presenter.JournalPresenter;
import ui.JournalView;

import com.telvovex.recreatex.mstock.R;
import com.telvovex.recreatex.mstock.base.activity.BarcodeScanActivity;
import com.telvovex.recreatex.mstock.custom_views.CustomAutoCompleteTextView;
import com.telvovex.recreatex.mstock.custom_views.CustomTextView;
import com.telvovex.recreatex.mstock.custom_views.EmptyListView;
import com.telvovex.recreatex.mstock.engines.networkengines.AppConfigHolder;
import com.telvovex.recreatex.mstock.journal.activity.JournalActivity;
import com.telvovex.recreatex.mstock.journal.model.Journal;
import com.telvovex.recreatex.mstock.journal.model.JournalLine;
import com.telvovex.recreatex.mstock.journal.model.JournalRequest;
import com.telvovex.recreatex.mstock.scan_articles.viewmodel.ScanningViewModel;
import com.google.firebase.perf.FirebasePerformance;
import com.google.zxing.Result;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.Unregistrar;
import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

/**
 * Implements JournalView so the presenter can call back into the screen, and ScannerListener so
 * the camera child fragment can deliver results and closing events.
 */
public class ScanningFragment
        extends ScanningFragmentBase
        implements JournalView, ScannerFragment.ScannerListener
{
    /**
     * These four views are looked up by id in onCreateView rather than bound, so they are null
     * until that method has run.
     */
    private TextView titleText;
    private TextView actionLabel;
    private TextView transferHint;
    private CustomTextView countText;
    private View rootView;
    /**
     * Filled by ButterKnife.bind in onCreateView, so every bound view is null before the view
     * exists.
     */
    @BindView(R.id.empty)
    EmptyListView empty;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.llButtonsHolder)
    LinearLayout llButtonsHolder;
    @BindView(R.id.llTotalCount)
    LinearLayout llTotalCount;
    /**
     * Shown in barcode mode, where it is disabled for direct typing, so its text comes from scans
     * and hardware keys.
     */
    @BindView(R.id.edtProductBarcode)
    EditText edtProductBarcode;
    @BindView(R.id.child_container)
    View childContainer;
    @BindView(R.id.btnComplete)
    Button btnComplete;
    @BindView(R.id.imgBarcode)
    ImageView imgBarcode;
    /**
     * Selected position 1 means barcode mode for isBarcodeMode and everything that checks it; any
     * other position means name search.
     */
    @BindView(R.id.spinner)
    AppCompatSpinner spinner;
    /**
     * Shown outside barcode mode; with threshold 4, typed text opens article suggestions once it
     * is four characters long.
     */
    @BindView(R.id.atvProductText)
    CustomAutoCompleteTextView atvProductText;
    @BindView(R.id.scroll)
    ScrollView scroll;

    /**
     * Backing list for the article suggestions.
     */
    List<Article> articleList;

    /**
     * Created in onCreate with this fragment as its view; attached in onResume and detached in
     * onPause.
     */
    private JournalPresenter presenter;
    /**
     * Set by registerVisibilityListener and unregistered in onDestroyView, so registration must
     * have happened before the view is destroyed.
     */
    private Unregistrar keyboardWatcher;

    /**
     * Scoped to this fragment; its LiveData is observed with the view lifecycle owner in
     * observeViewModel.
     */
    private ScanningViewModel viewModel;

    /**
     * Stored by createOptionsMenu; showScanner, hideChildFragment and onScannerClosed read items
     * from it, so the menu must exist before they run.
     */
    private Menu optionsMenu;
    /**
     * Controls every menu item except load_journal in createOptionsMenu; onScannerClosed sets it
     * back to true.
     */
    private boolean menuVisible = true;

    /**
     * Set by onDiscardConfirmed and consumed once by resetPendingState, which then saves the
     * journal and closes the location.
     */
    private boolean pendingSave = false;
    /**
     * Set before a suggestion click clears the field, so beforeTextChanged keeps the typed query
     * in lastTypedText instead of the suggestion text; onProductChosen clears it.
     */
    private boolean productSelected = false;

    /**
     * The host activity, set in onAttach and set to null in onDetach.
     */
    private ScanningFragmentCallback listener;
    /**
     * The last edited line; the task that onLineEdited posts with a 3 second delay sends whatever
     * this holds when it runs.
     */
    private JournalLine pendingLine;
    /**
     * Holds scannedLines too; any add to that list must be followed by the matching notify call
     * here.
     */
    private ScanLineAdapter lineAdapter;
    /**
     * The same list object that ScanLineAdapter holds; it is created in showLines from the loaded
     * lines.
     */
    private List<JournalLine> scannedLines;
    /**
     * Mutation cancel reasons, kept once loaded so loadReasons sends only the first request.
     */
    private List<CancelReason> reasons;
    /**
     * The location being scanned; new lines take its id and code, and find results are matched on
     * its id.
     */
    private app.journal.Journal location;
    private Journal journalModel;
    /**
     * Looked up in newInstance; onCreateView replaces it with the activity's selected warehouse
     * when its code is null or empty.
     */
    private TransferLine warehouse;
    /**
     * The article from the latest search; onFindResult and onAddResult compare line descriptions
     * with its name, and onLinesAdded reads its barcode.
     */
    private Article selectedProduct;
    /**
     * Starts as a plain ArrayAdapter from showLines and is replaced by an ArticleListAdapter in
     * onProductsFound; onProductSelected reads from whichever adapter it holds.
     */
    private ArrayAdapter<Article> productAdapter;


    /**
     * Created in setupViews; onLineEdited posts its delayed saves on it, so setupViews must have
     * run first.
     */
    private Handler mainHandler;
    /**
     * Row to highlight after an add; pendingScroll makes the next onScrolled event run the
     * highlight.
     */
    private int lastAddedIndex = 0;
    private boolean pendingScroll = false;

    /**
     * Set by onCompleteClick; for purchase journals, onSaveResult consumes it once and refreshes
     * the form.
     */
    private boolean proceedPending = false;

    /**
     * Lets only one broadcast scan through to the presenter until it is cleared. It is cleared by
     * getLineCount, by an empty search or lookup result, by resetState, or by an exception in the
     * receiver.
     */
    private Boolean scanSent = false;

    /**
     * Created once by bindScanInput, then unregistered and set to null in onDestroyView so the
     * next view builds a new one.
     */
    private BroadcastReceiver scanReceiver;
    /**
     * A new receiver on each onResume, unregistered in onPause, so the two calls stay paired.
     */
    private BroadcastReceiver nlScanReceiver;
    /**
     * Text held before the latest change to the search field; a suggestion click passes it to
     * onProductChosen as the name pattern.
     */
    private String lastTypedText;
    /**
     * While true, the text watcher neither records lastTypedText nor searches. The DataWedge
     * receiver sets it, and it is cleared together with scanSent.
     */
    private Boolean scanning = false;
    /**
     * Broadcast action and extra keys that onCreateView sends through sendPluginString and
     * sendPluginBundle.
     */
    private String dataWedgeAction = "com.symbol.datawedge.api.ACTION";
    private String dataWedgeCreateProfile = "com.symbol.datawedge.api.CREATE_PROFILE";
    private String dataWedgeSetConfig = "com.symbol.datawedge.api.SET_CONFIG";
    /**
     * Filled in onCreateView from the debuggable flag.
     */
    private String profileName="";

    /**
     * No-argument constructor for the fragment framework; newInstance is the way to build one that
     * has its journal data.
     */
    public ScanningFragment()
    {
    }

    /**
     * The journal must hold the location. The warehouse is looked up by location id here, and
     * onCreateView replaces it when its code is null or empty.
     */
    public static ScanningFragment newInstance(app.journal.Journal oLocation,
                                               Journal oJournalModel)
    {
        final ScanningFragment fragment = new ScanningFragment();
        fragment.location = oLocation;
        fragment.journalModel = oJournalModel;
        // Must run before onCreateView, which reads warehouse.getCode().
        fragment.warehouse = oJournalModel.findWarehouseByLocation(oLocation.getId());
        return fragment;
    }


    /**
     * Consumes both key down and key up for enter and the four shoulder buttons; only the key down
     * submits. Blank input only resets the field. Returning false lets every other key through.
     */
    private boolean onBarcodeKey(Presenter presenter, View v, int keyCode, KeyEvent event)
    {
        // Both key down and key up enter this branch, so each press of a submit key is consumed
        // twice.
        if ((event.getAction() == KeyEvent.ACTION_DOWN || event.getAction() == KeyEvent.ACTION_UP))
        {
            if (keyCode == KeyEvent.KEYCODE_ENTER
                    || keyCode == KeyEvent.KEYCODE_BUTTON_R1
                    || keyCode == KeyEvent.KEYCODE_BUTTON_R2
                    || keyCode == KeyEvent.KEYCODE_BUTTON_L1
                    || keyCode == KeyEvent.KEYCODE_BUTTON_L2)
            {
                // Swallowing key up without acting means one press submits once; for example, an
                // enter press gives one DOWN and one UP event, and only the DOWN calls onScanned.
                if (event.getAction() == KeyEvent.ACTION_UP)
                {
                    return true;
                }

                // Trimmed, so "  123 " is sent as "123" and a field holding only spaces counts as
                // blank.
                final String value = edtProductBarcode.getText()
                        .toString()
                        .trim();

                // When the value is sent, the field keeps its text here; only the blank case
                // clears it.
                if (UiHelper.isNotBlank(value))
                {
                    presenter.onScanned(value);
                }
                else
                {
                    resetInput();
                }

                return true;
            }
        }

        // Any other key or action is left to the EditText's own handling.
        return false;
    }

    /**
     * Returns true only when Done is pressed with non-blank text, after sending it and clearing
     * the field; every other case also clears the field but returns false, so default handling
     * continues.
     */
    private boolean onBarcodeEditorAction(Presenter presenter, TextView v, int actionId, KeyEvent event)
    {
        if (actionId == EditorInfo.IME_ACTION_DONE)
        {
            final String value = edtProductBarcode.getText()
                    .toString()
                    .trim();

            if (UiHelper.isNotBlank(value))
            {
                presenter.onScanned(value);
                resetInput();
                return true;
            }
        }
        resetInput();
        return false;
    }

    /**
     * Handles a click on a suggestion in the name search dropdown.
     */
    private void onProductSelected(AdapterView<?> adapterView,
                                   View view,
                                   int position,
                                   long id)
    {
        analytics.logEvent(AnalyticsEvent.SEARCH_ARTICLE, ConfigResult.SUCCESS);
        // Set before resetInput clears the field, because that clearing fires beforeTextChanged,
        // which would otherwise overwrite lastTypedText with the suggestion's text.
        productSelected = true;
        resetInput();
        // Position is relative to the adapter's currently filtered items, which is what the
        // dropdown showed.
        onProductChosen(productAdapter.getItem(position), lastTypedText);
    }

    /**
     * Runs on mainHandler 3 seconds after an edit and sends the line pendingLine holds at that
     * moment, which may be newer than the edit that posted it.
     */
    private void savePendingLine()
    {
        onLineCompleted(pendingLine);
    }

    /**
     * Reasons stay in the field once loaded, so only the first call needs a request. The loaded
     * list arrives through onReasonsLoaded.
     */
    private void loadReasons()
    {
        // Reasons already fetched: hand them to the adapter
        if (reasons != null && !reasons.isEmpty())
        {
            // The adapter exists only after showLines, so before then cached reasons are not
            // handed over here; onReasonsLoaded hands them over once both exist.
            if (lineAdapter != null)
            {
                lineAdapter.setReasons(reasons);
            }
        }
        else
        {
            // Not fetched yet: ask the ViewModel to load them
            NetworkRequest request = new NetworkRequest();
            // The loaded list comes back through getReasons() LiveData, which observeViewModel
            // routes to onReasonsLoaded.
            viewModel.getReasons(request);
        }
    }

    @Override
    public void unregisterScanListener()
    {
        // The host activity must be a BarcodeScanActivity, or this cast throws.
        final BarcodeScanActivity activity = (BarcodeScanActivity) this.getActivity();
        activity.clearScanListener();
    }

    @Override
    public app.journal.Journal getLocation()
    {
        return this.location;
    }

    @Override
    public void showNoProducts()
    {
        UiHelper.showToast(this.getContext(), this.getString(R.string.message_no_products));
    }

    @Override
    public void setTitle(String code)
    {
        this.titleText.setText(code);
    }

    @Override
    public void searchArticles(String text)
    {
        // Builds search criteria by input mode and journal type. For example, a transfer in name
        // mode with a target warehouse sends namePattern=text, the location id, includeStock=true
        // and the target's destination id; a purchase sends no location id but includeStock=true;
        // inventory and mutation send only the location id. The result comes back through
        // getMobileStockArticleList to onProductsFound.
        final MobileStockListRequestCriteria criteria
                = new MobileStockListRequestCriteria();
        if (this.isBarcodeMode())
        {
            criteria.setArticleBarcode(text);
        }
        else
        {
            criteria.setNamePattern(text);
        }
        // Purchase searches are not limited to the current location; every other type is.
        if (getJournalType() != Journal.JournalType.PURCHASE)
        {
            criteria.setWarehouseLocationId(this.location.getId());
        }

        if (getJournalType() == Journal.JournalType.PURCHASE)
        {
            criteria.setIncludeStock(true);
        }

        //Transfer
        if (getJournalType() == Journal.JournalType.TRANSFER)
        {
            criteria.setIncludeStock(true);
            // A transfer without a target warehouse searches without a destination.
            if (journalModel.getTargetWarehouse() != null)
            {
                criteria.setDestinationWarehouseId(journalModel.getTargetWarehouse()
                                                           .getId());
            }
        }

        this.viewModel.getMobileStockArticles(new ArticleSearchRequest()
                                                       .withCriteria(criteria));
    }

    @Override
    protected String getTitleText()
    {
        return this.getString(R.string.heading_scan_products);
    }

    @Override
    public void onAttach(final Context context)
    {
        super.onAttach(context);

        // The host must implement ScanningFragmentCallback; otherwise attaching fails at once with
        // a RuntimeException.
        if (!(context instanceof ScanningFragmentCallback))
        {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }

        this.listener = (ScanningFragmentCallback) context;
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // Keyed to this fragment, so the same ViewModel instance is returned while the fragment
        // lives.
        this.viewModel = new ViewModelProvider(this).get(ScanningViewModel.class);
        // journalLineDao and analytics come from the base class and must be ready by onCreate.
        this.presenter = new JournalPresenter(this, journalLineDao, analytics, FirebasePerformance.getInstance());
    }

    /**
     * Runs on every emission of the journal line list and rebuilds the whole screen from the given
     * lines.
     */
    private void onLinesLoaded(final List<JournalLine> lines)
    {
        this.setTitle(this.getLocation()
                              .getCode());
        this.setupViews();
        // showLines must come before setCount, because getLineCount reads lineAdapter, which
        // showLines creates.
        this.showLines(lines,
                   (line, done) -> this.onLineUpdated(line, done));
        // getLineCount also clears scanSent and scanning, so a list load reopens the scan gate.
        this.setCount(this.getLineCount());
    }

    @Override
    public void showJournalUpdated()
    {
        UiHelper.showToast(this.getContext(), this.getString(R.string.message_journal_updated, this.location.getCode()));
    }

    @Override
    public void setCount(int count)
    {
        this.countText.setText(String.valueOf(count));
    }

    /**
     * Every emitted value, true or false, shows the not-found snackbar and closes the progress
     * dialog; showNotFound also resets the scan state.
     */
    private void onNetworkFailure(Boolean failed)
    {
        this.showNotFound();
        this.dismissProgressDialog();
    }

    /**
     * Besides showing the message, resetState reopens the scan gate so the next scan is not
     * blocked after an error.
     */
    private void onErrorMessage(String message)
    {
        UiHelper.showToast(this.getContext(), message);
        this.dismissProgressDialog();
        this.resetState();
    }

    /**
     * Lets the next broadcast scan through and clears the input field.
     */
    private void resetState()
    {
        this.scanning = false;
        this.scanSent = false;
        this.resetInput();
    }

    private void onIntMessage(Integer stringId)
    {
        UiHelper.showToast(this.getContext(), this.getString(stringId));
    }

    //QuantityUpdated
    private void onSaveResult(Boolean curSuccess)
    {
        // A null value is ignored; any Boolean, true or false, closes the dialog and lets a
        // pending discard finish through resetPendingState.
        if (curSuccess != null)
        {
            this.dismissProgressDialog();
            this.resetPendingState();
            if (this.getJournalType() == Journal.JournalType.PURCHASE)
            {

                // For purchase journals, only a save started by the complete button
                // (proceedPending) refreshes the form, and only once.
                if (proceedPending)
                {
                    proceedPending = false;
                    this.presenter.refreshForm();
                }
            }

        }
    }

    /**
     * The result of saveLinesAsPurchase; any non-null value closes the location through the host's
     * onProductRemoved.
     */
    private void onPurchaseLinesAdded(Boolean curSuccess)
    {
        if (curSuccess != null)
        {
            this.dismissProgressDialog();
            listener.onProductRemoved(location);

            analytics.logEvent(AnalyticsEvent.SAVE_SCANNED_ITEMS, ConfigResult.SUCCESS);
        }
    }

    //AddOrupdate

    private void onLinesAdded(Boolean curSuccess)
    {

        if (curSuccess != null)
        {

            if (isBarcodeMode())
            {
                signalScanSuccess(AnalyticsEvent.SCAN_ARTICLE);
            }
            this.dismissProgressDialog();
            this.resetPendingState();

            if (this.getJournalType() == Journal.JournalType.PURCHASE)
            {
                // Purchase journals also refresh the form here, before the follow-up lookup is
                // sent.
                this.presenter.refreshForm();
            }


            final JournalLineListRequestCriteria criteria
                    = new JournalLineListRequestCriteria();
            // No name pattern, so the lookup matches only on barcode and journal id.
            criteria.setNamePattern(null);
            criteria.setBarcode(this.selectedProduct.getBarcode());
            criteria.setJournalId(this.journalModel.getJournalId());

            viewModel.getJournalLineId(new JournalRequest().withCriteria(criteria));
        }
    }

    /**
     * The result of loadJournal. A non-null journal has each line saved through the presenter and
     * then all its lines sent to the server; the scan state is reset in every case, including
     * null.
     */
    private void onJournalLoaded(Journal journal)
    {
        if (journal != null)
        {
            for (JournalLine line : journal.getLines())
            {
                this.presenter.saveLine(line, true);
            }
            saveLinesToServer(journal.getLines());
        }
        this.resetState();
    }

    /**
     * The result of reloadJournalLines. Server lines go into the combined list first, then each
     * local scanned line is added only if JournalFilter does not report it as already present, so
     * a server copy is kept over a local one.
     */
    private void onLinesFetched(List<JournalLine> lines)
    {
        if (lines != null)
        {
            // Prepare and save journal
            app.model.Journal oJournal = new app.model.Journal();
            oJournal.setId(this.journalModel.getJournalId());
            oJournal.setCode(this.journalModel.getCode());
            oJournal.setCreationDate(this.journalModel.getCreationDate());
            oJournal.setDescription(this.journalModel.getDescription());
            oJournal.setType(this.getJournalType()
                                     .getValue());
            // The journal is saved with its lines included, as built below.
            oJournal.setIncludeLines(true);
            // The employee id field is filled with the configured employee id, the same value
            // getEmployeeId returns.
            oJournal.setEmployeeId(AppConfigHolder.getInstance()
                                           .getEmployee()
                                           .getId());

            // Add all lines
            List<JournalLine> combinedLines = new LinkedList<>();
            combinedLines.addAll(lines);

            // Only add locally scanned lines that don't exist in server data
            for (JournalLine scanned : this.scannedLines)
            {
                if (!JournalFilter.instance.containsItemAtLocation(scanned, combinedLines))
                {
                    combinedLines.add(scanned);
                }
            }

            oJournal.setJournalLines(combinedLines);
            this.viewModel.saveJournal(new JournalRequest()
                                               .withCriteria(oJournal));
        }
    }


    /**
     * Stores even a null list. When both adapter and list exist, the adapter is set on the list
     * again so the rows are redrawn with the reasons.
     */
    private void onReasonsLoaded(List<CancelReason> reasons)
    {
        this.reasons = reasons;
        if (this.lineAdapter != null && reasons != null)
        {
            this.lineAdapter.setReasons(reasons);
            this.list.setAdapter(this.lineAdapter);
        }
    }

    /**
     * Driven by getTotalJournalCount; the total is stored on the location, then the list is shown
     * if any lines exist.
     */
    private void onQuantityChanged(Integer quantity)
    {
        this.location.setArticleStockCount(quantity);
        updateListVisibility();
    }

    /**
     * Merges a line from the server into the list: a line whose item code is already listed
     * updates that row, otherwise the line is appended. The row is then redrawn, scrolled to,
     * marked for highlight, and the camera is closed.
     */
    private void addScannedLine(JournalLine line)
    {

        // Mutation quantities are shown positive; for example -3 is listed as 3. onLineCompleted
        // flips the sign back when sending.
        if (this.getJournalType() == Journal.JournalType.MUTATION && line.getQuantity() < 0)
        {
            line.setQuantity(line.getQuantity() * -1);
        }

        //Transfer
        if (this.getJournalType() == Journal.JournalType.TRANSFER)
        {
            // A transfer needs at least one stock entry; otherwise the toast shows and nothing is
            // added. The first entry's current quantity becomes the line's pickup stock.
            if (this.selectedProduct.getMobileStockArticleStocks()
                    .isEmpty())
            {
                UiHelper.showToast(this.getContext(), this.getString(R.string.message_no_stock));
                return;
            }
            line.setPickupStock(this.selectedProduct.getMobileStockArticleStocks()
                                        .get(0)
                                        .getCurrentQuantity());
        }

        // Fix quantity
        final JournalFilter filter = JournalFilter.instance;

        // Update or add to list
        final int position;
        JournalLine uline;
        // With an existing code, the listed line is the one updated, and the incoming line object
        // is not added.
        if (filter.containsItemCode(line, this.scannedLines))
        {
            position = filter.indexOfItemCode(line, this.scannedLines);
            uline = this.scannedLines.get(position);
        }
        else
        {
            // The new line's index is the old size, and the insert is notified before the change
            // below so the adapter knows the row exists.
            position = this.scannedLines.size();
            uline = line;
            this.scannedLines.add(line);
            this.lineAdapter.notifyItemInserted(position);
        }

        // Increment position
        final int cnt;
        // For purchase journals the count comes from the listed line, for example 4 becomes 5. For
        // other types it comes from the incoming line, so a server line with quantity 7 sets the
        // listed row to 8.
        if (this.getJournalType() == Journal.JournalType.PURCHASE)
        {
            cnt = uline.getQuantity();
        }
        else
        {
            cnt = line.getQuantity();
        }
        // Caps at 9999: a count of 9998 becomes 9999, and a count of 9999 stays unchanged and
        // shows the exceed message.
        if (cnt < 9999)
        {
            uline.setQuantity(cnt + 1);
        }
        else
        {
            UiHelper.showToast(this.getContext(), this.getString(R.string.message_scan_exceed));
        }

        // Update data
        this.lineAdapter.updateLine(uline);
        this.lineAdapter.notifyItemChanged(position);

        updateListVisibility();

        // The scroll is posted with a 200 ms delay on a new Handler for the current thread, so the
        // row is laid out first; pendingScroll makes the following onScrolled event highlight it.
        lastAddedIndex = position; // Store position for highlighting
        pendingScroll = true;
        new Handler().postDelayed(() -> {
            scrollToPosition(position);
        }, 200);
        this.hideChildFragment();
    }

    /**
     * The same merge as addScannedLine, but without the mutation sign fix or the transfer stock
     * check; onProductChosen uses it for purchase journals, which skip the server lookup.
     */
    private void addLineWithoutFind(JournalLine line)
    {

        // Fix quantity
        final JournalFilter filter = JournalFilter.instance;

        // Update or add to list
        final int position;
        JournalLine uline;
        if (filter.containsItemCode(line, this.scannedLines))
        {
            position = filter.indexOfItemCode(line, this.scannedLines);
            uline = this.scannedLines.get(position);
        }
        else
        {
            position = this.scannedLines.size();
            uline = line;
            this.scannedLines.add(line);
            this.lineAdapter.notifyItemInserted(position);
        }

        // Increment position
        final int cnt;
        if (this.getJournalType() == Journal.JournalType.PURCHASE)
        {
            cnt = uline.getQuantity();
        }
        else
        {
            cnt = line.getQuantity();
        }
        if (cnt < 9999)
        {
            uline.setQuantity(cnt + 1);
        }
        else
        {
            UiHelper.showToast(this.getContext(), this.getString(R.string.message_scan_exceed));
        }

        // Update data
        this.lineAdapter.updateLine(uline);
        this.lineAdapter.notifyItemChanged(position);

        updateListVisibility();

        lastAddedIndex = position; // Store position for highlighting
        pendingScroll = true;
        new Handler().postDelayed(() -> {
            scrollToPositionDelayed(position);
        }, 200);

        this.hideChildFragment();
    }

    /**
     * Waits 500 ms after the scroll so the row's view holder exists when highlightLastLine looks
     * it up.
     */
    private void scrollToLastLine()
    {
        list.postDelayed(this::highlightLastLine, 500);
    }

    /**
     * Colours the row's first child, so every row layout must be a ViewGroup with at least one
     * child.
     */
    private static void animateHighlight(final RecyclerView.ViewHolder holder,
                                         final ValueAnimator animator)
    {
        ((ViewGroup) holder.itemView).getChildAt(0)
                .setBackgroundColor((Integer) animator.getAnimatedValue());
    }

    /**
     * Nothing happens when the row has no view holder, for example when it is still off screen.
     */
    private void highlightLastLine()
    {
        final RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(lastAddedIndex);
        if (holder != null)
        {
            final int colorFrom = this.getResources().getColor(R.color.colorScanHighlight);
            final int colorTo = this.getResources().getColor(R.color.colorScanBackground);
            // Fades from the highlight colour to the normal background over 1000 ms, updating the
            // colour on each animation frame.
            final ValueAnimator animator = ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom, colorTo);
            animator.setDuration(1000);
            animator.addUpdateListener(animation -> animateHighlight(holder, animation));
            animator.start();
        }
    }

    private void scrollToPositionDelayed(int position)
    {
        list.scrollToPosition(position);
    }

    private void scrollToPosition(int position)
    {
        list.scrollToPosition(position);
    }

    /**
     * Marks each line counted and sends the lines as a journal for the configured employee, with
     * type and journal id. The dialog scheduled here is closed in onLinesAdded when the add result
     * arrives.
     */
    private void saveLines(List<JournalLine> lines)
    {
        for (JournalLine line : lines)
        {
            line.setQuantityCounted(true);
            line.setCounted(true);
        }
        final app.model.Journal oJournal
                = new app.model.Journal(AppConfigHolder.getInstance()
                                      .getEmployee()
                                      .getId(),
                              lines);
        oJournal.setType(this.getJournalType()
                                 .getValue());
        oJournal.setJournalId(this.journalModel.getJournalId());
        this.scheduleProgressDialog();
        this.viewModel.addJournalLines(new JournalRequest().withCriteria(oJournal));
    }

    /**
     * Only ever shows the list parts; an empty list leaves the visibility as it was.
     */
    private void updateListVisibility()
    {
        if (!scannedLines.isEmpty())
        {
            this.scroll.setFillViewport(false);
            this.llButtonsHolder.setVisibility(View.VISIBLE);
            this.llTotalCount.setVisibility(View.VISIBLE);
            this.list.setVisibility(View.VISIBLE);
            this.empty.setVisibility(View.GONE);
        }
    }

    /**
     * Resets before showing the snackbar, so the next scan is let through.
     */
    private void showNotFound()
    {
        this.resetState();
        this.showSnackbar(null);
    }

    /**
     * Uses the first stock entry only and falls back to 0 when the list is null, empty, or its
     * first quantity is null; for example, stocks [12, 5] give 12.
     */
    private int getStockQuantity(Article oProduct)
    {
        final List<MobileStockArticlesStock> oStocks = oProduct.getMobileStockArticleStocks();
        final int nStock;
        if (oStocks != null && !oStocks.isEmpty() && oStocks.get(0)
                .getCurrentQuantity() != null)
        {
            nStock = oStocks.get(0)
                    .getCurrentQuantity();
        }
        else
        {
            nStock = 0;
        }
        return nStock;
    }

    /**
     * Asks the presenter to cancel with true; the menu cancel path passes false.
     */
    public void resetScanState()
    {
        this.presenter.onCancel(true);
    }

    @Override
    public void onScanResult(final Result oScanResult)
    {
        this.presenter.onScanResult(oScanResult);
    }

    public boolean isChildVisible()
    {
        return childContainer.getVisibility() == View.VISIBLE;
    }

    /**
     * Resumes the camera preview one second after the no-match toast.
     */
    public void showNoMatchAndReset()
    {
        UiHelper.showToast(this.getContext(), this.getString(R.string.no_matches_found));
        this.resetInput();
        final Handler handler = new Handler();
        handler.postDelayed(this::resumeScannerPreview, 1_000);

    }

    /**
     * Runs delayed, so it checks isAdded first; the preview resumes only while the container is
     * visible and holds a ScannerFragment.
     */
    public void resumeScannerPreview()
    {
        if (this.isAdded())
        {
            if (this.getChildFragmentManager() != null)
            {
                final Fragment childFragment = this.getChildFragmentManager()
                        .findFragmentById(R.id.child_container);
                if (childFragment != null && this.childContainer.getVisibility() == View.VISIBLE)
                {
                    if (childFragment instanceof ScannerFragment)
                    {
                        final ScannerFragment oScanner = (ScannerFragment) childFragment;
                        oScanner.resumePreview();
                    }
                }
            }
        }
    }

    @Override
    public void onPermissionGranted()
    {
    }

    @Override
    public void onPermissionDenied()
    {
        // A denied camera permission closes the camera container.
        this.hideChildFragment();
    }

    @Override
    public void showResetDialog(final ConfirmCallback onComplete)
    {
        // The OK button runs the given callback through runDialogAction.
        UiHelper.showOkDialog(this.getActivity(),
                               this.getString(R.string.title_scanner_problem),
                               this.getString(R.string.message_scanner_problem),
                               (dialog, which) -> runDialogAction(onComplete, dialog, which));
    }

    @Override
    public void onScanningCompleted(final app.journal.Journal completedLocation)
    {
        this.analytics.logEvent(AnalyticsEvent.COMPLETE_SCANNING, ConfigResult.SUCCESS);
        // Passes the completed location to the host's onProductSelected callback.
        this.listener.onProductSelected(completedLocation);
    }

    @Override
    public String getEmployeeId()
    {
        return AppConfigHolder.getInstance()
                .getEmployee()
                .getId();
    }

    /**
     * Clears scanSent and scanning as a side effect, so every count refresh, such as in
     * onLinesLoaded or onLineUpdated, reopens the scan gate.
     */
    @Override
    public int getLineCount()
    {
        this.scanSent = false;
        this.scanning = false;
        return this.lineAdapter.getScannedCount();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {

        // The journal is stored on the activity before the presenter cancels, so the host sees the
        // current journal model; the activity must be a JournalActivity.
        if (item.getItemId() == R.id.menu_cancel)
        {
            ((JournalActivity) getActivity()).setJournal(journalModel);
            this.presenter.onCancel(false);
            return true;
        }
        else if (item.getItemId() == R.id.load_journal)
        {
            loadJournal();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause()
    {
        // Detaches the presenter and unregisters the receiver registered in onResume, keeping the
        // two calls paired.
        this.presenter.detach();
        this.requireContext().unregisterReceiver(nlScanReceiver);
        super.onPause();
    }


    /**
     * Routes text from the scan listener to the presenter as manual input rather than as a scan.
     */
    @Override
    public void onScanReceived(String code)
    {
        logger.logBarcode("onScanReceived", code);
        presenter.onManualInput(code);
    }

    /**
     * Builds the list from the loaded lines: sets the layout, adds a scroll listener that shows or
     * hides the action bar, resets the suggestion list, and creates lineAdapter on a new
     * scannedLines list.
     */
    @Override
    public void showLines(List<JournalLine> lines, LineUpdateCallback callback)
    {
        final LinearLayoutManager layoutManager
                = new LinearLayoutManager(this.getContext(),
                                          LinearLayoutManager.VERTICAL,
                                          false);
        // Flips negative mutation quantities in place before display, as addScannedLine does for
        // single lines.
        if (this.getJournalType() == Journal.JournalType.MUTATION)
        {
            for (JournalLine line : lines)
            {
                if (line.getQuantity() < 0)
                {
                    line.setQuantity(line.getQuantity() * -1);
                }
            }
        }
        this.list.setLayoutManager(layoutManager);
        // addOnScrollListener adds a new listener on each call rather than replacing the previous
        // one.
        this.list.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            boolean scrollingDown;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView,
                                             int newState)
            {
                // The action bar follows the last direction recorded in onScrolled whenever the
                // scroll state changes.
                if (scrollingDown)
                {
                    hideActionbar();
                }
                else
                {
                    showActionbar();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView,
                                   int dx,
                                   int dy)
            {
                super.onScrolled(recyclerView, dx, dy);

                // Runs on the first scroll event after an add, which the delayed scrollToPosition
                // causes.
                if (pendingScroll)
                {
                    pendingScroll = false;
                    scrollToLastLine();
                }
                // Small moves keep the direction: dy=10 changes nothing, dy=20 counts as down and
                // dy=-8 counts as up.
                if (dy > 15)
                {
                    scrollingDown = true;
                }
                else if (dy < -5)
                {
                    scrollingDown = false;
                }

            }
        });

        // A fresh suggestion list; onProductsFound fills this same object later.
        articleList = new LinkedList<Article>();

        this.productAdapter = new ArrayAdapter<>(this.getContext(), R.layout.list_item_layout, articleList);
        this.atvProductText.setThreshold(4);
        this.productAdapter.setNotifyOnChange(true);

        // A copy of the loaded lines, so adding to the list here does not change the caller's
        // list.
        this.scannedLines = new LinkedList<>();
        this.scannedLines.addAll(lines);
        this.lineAdapter = new ScanLineAdapter(this.getActivity(),
                                               this.scannedLines,
                                               this.getJournalType(),
                                               this.listener, callback);
        this.list.setAdapter(this.lineAdapter);
        this.updateListVisibility();
    }

    /**
     * With no scanned lines the location closes at once; otherwise a yes or no dialog decides
     * between saving and discarding.
     */
    @Override
    public void confirmExit()
    {
        ((JournalActivity) getActivity()).setJournal(journalModel);
        if (this.scannedLines.isEmpty())
        {
            this.listener.onProductRemoved(location);
        }
        else
        {
            UiHelper.showAlertDialog(this.getContext(),
                                      null,
                                      this.getString(R.string.message_scanning_save),
                                      -1,
                                      this.getString(R.string.label_yes),
                                      (dialog,
                                       which) -> this.onSaveConfirmed(dialog, which),
                                      this.getString(R.string.label_no),
                                      (dialog,
                                       which) -> this.onDiscardConfirmed(dialog, which),
                                      false);
        }
    }

    /**
     * Purchase journals send their lines, and the location closes when onPurchaseLinesAdded gets
     * the result; other types close at once without a request here.
     */
    private void onSaveConfirmed(final DialogInterface dialog,
                                 final int which)
    {
        if (this.getJournalType() == Journal.JournalType.PURCHASE)
        {
            saveLinesAsPurchase(scannedLines);
        }
        else
        {
            this.listener.onProductRemoved(location);
            this.analytics.logEvent(AnalyticsEvent.SAVE_SCANNED_ITEMS, ConfigResult.SUCCESS);
        }
    }

    /**
     * The same payload as saveLines, sent through addJournalLinesPurchase, whose result goes to
     * onPurchaseLinesAdded.
     */
    private void saveLinesAsPurchase(List<JournalLine> lines)
    {
        for (JournalLine line : lines)
        {
            line.setQuantityCounted(true);
            line.setCounted(true);
        }

        final app.model.Journal oJournal
                = new app.model.Journal(AppConfigHolder.getInstance()
                                      .getEmployee()
                                      .getId(),
                              lines);
        oJournal.setType(this.getJournalType()
                                 .getValue());
        oJournal.setJournalId(this.journalModel.getJournalId());
        this.scheduleProgressDialog();
        this.viewModel.addJournalLinesPurchase(new JournalRequest().withCriteria(oJournal));

    }

    /**
     * Marks lines counted and sends them with saveJournalLines; used by discard, clearScannedLines
     * and onJournalLoaded.
     */
    private void saveLinesToServer(List<JournalLine> lines)
    {
        for (JournalLine line : lines)
        {
            line.setQuantityCounted(true);
            line.setCounted(true);
        }

        final app.model.Journal oJournal
                = new app.model.Journal(AppConfigHolder.getInstance()
                                      .getEmployee()
                                      .getId(),
                              lines);
        oJournal.setType(this.getJournalType()
                                 .getValue());
        oJournal.setJournalId(this.journalModel.getJournalId());
        this.scheduleProgressDialog();
        this.viewModel.saveJournalLines(new JournalRequest().withCriteria(oJournal));
    }


    @Override
    public boolean isChildContainerShown()
    {
        return this.rootView.findViewById(R.id.child_container)
                       .getVisibility() == View.VISIBLE;
    }

    /**
     * Scanner settings are broadcast and the receiver is registered before the presenter attaches
     * and resumes.
     */
    @Override
    public void onResume()
    {
        super.onResume();
        configureScanner();
        registerNlScanReceiver();

        presenter.enableOptionsMenu();
        this.presenter.attach();
        this.presenter.onResume();
    }

    /**
     * Broadcasts scanner settings each time onResume runs. The extra values are passed through as
     * they are.
     */
    private void configureScanner()
    {
        // Sent as a plain broadcast; whether any app acts on it depends on the device.
        final Intent scanCfg = new Intent("ACTION_BAR_SCANCFG");
        scanCfg.putExtra("EXTRA_SCAN_MODE", 3);
        scanCfg.putExtra("EXTRA_SCAN_POWER", 1);
        scanCfg.putExtra("EXTRA_SCAN_NOTY_LED", 1);
        scanCfg.putExtra("EXTRA_SCAN_NOTY_VIB", 1);
        scanCfg.putExtra("EXTRA_SCAN_NOTY_SND", 1);
        this.requireContext()
                .sendBroadcast(scanCfg);
    }

    @Override
    public void setupViews()
    {
        // Runs on each list load, so the listeners here are set again each time.
        this.btnComplete.setOnClickListener(v -> this.onCompleteClick(v));

        if (getJournalType() == Journal.JournalType.TRANSFER)
        {
            this.actionLabel.setText(this.getString(R.string.heading_scan));
            this.transferHint.setVisibility(View.VISIBLE);
        }
        else
        {
            this.actionLabel.setText(this.getString(R.string.label_scan_products));
            this.transferHint.setVisibility(View.GONE);
        }


        // The focus goes by the current spinner position, which is read before the selection below
        // can change it.
        if (this.isBarcodeMode())
        {
            this.edtProductBarcode.requestFocus();
        }
        else
        {
            this.atvProductText.requestFocus();
        }
        this.imgBarcode.setOnClickListener(v -> onBarcodeImageClick(v));
        // The dropdown shows the selected mode's row in black.
        final ArrayAdapter<String> oScanModes = new ArrayAdapter<String>(this.getContext(),
                                                                   R.layout.item_scan_mode,
                                                                   getResources().getStringArray(R.array.scan_mode))
        {

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent)
            {
                // Get the view
                final TextView view = (CustomTextView) super.getDropDownView(position, convertView, parent);
                // Highlight the selected item
                if (position == spinner.getSelectedItemPosition())
                {
                    view.setTextColor(Color.BLACK);
                }
                return view;
            }
        };

        oScanModes.setDropDownViewResource(R.layout.item_scan_mode_dropdown);
        this.spinner.setAdapter(oScanModes);
        this.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {

            @Override
            public void onItemSelected(AdapterView<?> parent,
                                       View view,
                                       int position,
                                       long id)
            {
                // A mode change empties both fields. Barcode mode disables direct input to its
                // field and hides the name field; the other mode shows only the name field.
                edtProductBarcode.setText("");
                atvProductText.setText("");
                if (isBarcodeMode())
                // Barcode scanning mode
                {
                    edtProductBarcode.setEnabled(false);
                    edtProductBarcode.setFocusable(false);
                    edtProductBarcode.setClickable(false);
                    edtProductBarcode.setOnClickListener(null);
                    edtProductBarcode.setVisibility(View.VISIBLE);
                    atvProductText.setVisibility(View.GONE);
                }
                else
                // Code scanning mode
                {
                    atvProductText.setVisibility(View.VISIBLE);
                    edtProductBarcode.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {
            }
        });

        // Show hint
        if (!this.hintStore.isTutorialShown(555))
        {
            this.showScanHints(0, hintStore);
        }
        else
        {
            this.spinner.setSelection(1);
        }

        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void resetInput()
    {
        // Does nothing without an activity. runOnUiThread runs at once on the UI thread and posts
        // from any other thread.
        if (this.getActivity() != null)
        {
            this.getActivity()
                    .runOnUiThread(() -> resetInputFocus());
        }
    }

    private void resetInputFocus()
    {
        // Reset focus etc
        if (isBarcodeMode())
        {
            // The field stays disabled for typing, yet setFocusableInTouchMode(true) makes it
            // focusable again, so it can take focus and get the hardware key events that
            // onBarcodeKey handles.
            this.edtProductBarcode.setEnabled(false);
            this.edtProductBarcode.setFocusable(false);
            this.edtProductBarcode.setClickable(false);
            this.edtProductBarcode.setOnClickListener(null);
            this.edtProductBarcode.setText("");

            this.edtProductBarcode.setFocusableInTouchMode(true);
            this.edtProductBarcode.requestFocus();
        }
        else
        {
            this.atvProductText.setText("");
            this.atvProductText.setFocusableInTouchMode(true);
            this.atvProductText.requestFocus();
        }
    }

    /**
     * Puts a new camera fragment into the child container and hides both menu items until the
     * camera closes.
     */
    @Override
    public void showScanner()
    {
        this.childContainer.setVisibility(View.VISIBLE);
        final ScannerFragment oScanner = ScannerFragment.newInstance(this);
        this.getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.child_container, oScanner)
                .commit();
        optionsMenu.findItem(R.id.menu_cancel)
                .setVisible(false);
        optionsMenu.findItem(R.id.load_journal)
                .setVisible(false);
    }

    /**
     * Does nothing when the container is already hidden; otherwise it removes the child, restores
     * the title and shows both menu items again.
     */
    public void hideChildFragment()
    {
        if (this.childContainer.getVisibility() == View.VISIBLE)
        {
            final Fragment childFragment = this.getChildFragmentManager()
                    .findFragmentById(R.id.child_container);
            this.getChildFragmentManager()
                    .beginTransaction()
                    .remove(childFragment)
                    .commit();
            this.childContainer.setVisibility(View.GONE);

            ((JournalActivity) requireActivity()).setTitleText(getString(R.string.heading_scan_products));
            optionsMenu.findItem(R.id.menu_cancel)
                    .setVisible(true);
            optionsMenu.findItem(R.id.load_journal)
                    .setVisible(true);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle)
    {
        super.onViewCreated(view, bundle);
        // Observers are set up before the reasons and journal requests, and bound to the view
        // lifecycle so they stop with the view.
        observeViewModel();
        if (getJournalType() == Journal.JournalType.MUTATION)
        {
            loadReasons();
        }
        presenter.loadJournal();
    }

    //Observer here
    private void observeViewModel()
    {

        // Each emission rebuilds the list through onLinesLoaded.
        viewModel.getJournalLineList()
                .observe(getViewLifecycleOwner(), journalLines ->
                {
                    // Handle the list of journal lines
                    onLinesLoaded(journalLines);
                });

        // Network failures show the not-found state.
        viewModel.getNetworkFailure()
                .observe(getViewLifecycleOwner(), b -> {
                    this.onNetworkFailure(b);
                });

        // Text messages also reset the scan state; resource messages below only show a toast.
        viewModel.getMessage()
                .observe(getViewLifecycleOwner(), this::onErrorMessage);

        viewModel.getMessageResource()
                .observe(getViewLifecycleOwner(), this::onIntMessage);

        // Save results close the dialog and may finish a pending discard or refresh.
        viewModel.getSaved()
                .observe(getViewLifecycleOwner(), curSuccess ->
                {
                    this.onSaveResult(curSuccess);
                });

        // Purchase add results are handled by onPurchaseLinesAdded, which closes the location.
        viewModel.getAddPurchaseResult()
                .observe(getViewLifecycleOwner(), curSuccess ->
                {
                    this.onPurchaseLinesAdded(curSuccess);
                });


        // Add results start the follow-up line lookup in onLinesAdded.
        viewModel.getAddResult()
                .observe(getViewLifecycleOwner(), curSuccess ->
                {
                    this.onLinesAdded(curSuccess);
                });

        // Result of the load_journal menu request.
        viewModel.getJournalTotal()
                .observe(getViewLifecycleOwner(), journals ->
                {
                    this.onJournalLoaded(journals);
                });

        // Result of reloadJournalLines, merged and saved by onLinesFetched.
        viewModel.getAllJournalLines()
                .observe(getViewLifecycleOwner(), lines ->
                {
                    this.onLinesFetched(lines);
                });

        // Mutation cancel reasons requested by loadReasons.
        viewModel.getReasons()
                .observe(getViewLifecycleOwner(), reasons ->
                {
                    this.onReasonsLoaded(reasons);
                });

        // Total count stored on the location.
        viewModel.getTotalJournalCount()
                .observe(getViewLifecycleOwner(), total ->
                {
                    this.onQuantityChanged(total);
                });

        // Article search results from searchArticles.
        viewModel.getMobileStockArticleList()
                .observe(getViewLifecycleOwner(), articles ->
                {
                    this.onProductsFound(articles);
                });


        // Lookup result for the chosen article, decided in onFindResult.
        viewModel.getJournalLines()
                .observe(getViewLifecycleOwner(), journalLines ->
                {
                    this.onFindResult(journalLines);
                });

        // Lines fetched after a new line was added, carrying server ids to onAddResult.
        viewModel.getJournalLineIds()
                .observe(getViewLifecycleOwner(), newLines ->
                {
                    this.onAddResult(newLines);
                });
    }

    /**
     * Fetches every line of this journal; the result goes through getAllJournalLines to
     * onLinesFetched, which saves the merged journal.
     */
    @Override
    public void reloadJournalLines(app.journal.Journal selectedLocation)
    {
        this.showProgressOnUi();

        this.scheduleProgressDialog();

        final JournalLineListRequestCriteria criteria
                = new JournalLineListRequestCriteria();
        criteria.setJournalId(this.journalModel.getJournalId());
        this.viewModel.getAllJournalLine(new JournalRequest().withCriteria(criteria));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        this.presenter.createMenu(menu, inflater);
        // Inventory journals show the load_journal item here too, after the presenter has built
        // the menu.
        if (this.getJournalType() == Journal.JournalType.INVENTORY)
        {
            menu.findItem(R.id.load_journal)
                    .setVisible(true);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                   ViewGroup container,
                   Bundle savedInstanceState)
    {
        this.rootView = inflater.inflate(R.layout.fragment_scanning, container, false);
        ButterKnife.bind(this, this.rootView);

        // The activity must be a JournalActivity when the location's warehouse has no code.
        if (warehouse.getCode() == null || warehouse.getCode().isEmpty())
        {
            warehouse = ((JournalActivity) getActivity()).getSelectedWarehouse();
        }

        this.titleText = this.rootView.findViewById(R.id.title);
        this.actionLabel = this.rootView.findViewById(R.id.labelActionScan);
        this.transferHint = this.rootView.findViewById(R.id.description_transfer);
        this.countText = this.rootView.findViewById(R.id.qty);


        // ZEBRA SCANNER
        if (getResources().getBoolean(R.bool.isDebuggable))
        {
            profileName = "mStock-debug";
        }
        else
        {
            profileName = "mStock";
        }

        // Create base profile
        sendPluginString(dataWedgeAction, dataWedgeCreateProfile, profileName);

        // Configure profile
        //  Create Configuration Bundle
        Bundle profileConfig = new Bundle();
        profileConfig.putString("PROFILE_NAME", profileName);
        profileConfig.putString("PROFILE_ENABLED", "true");
        // CREATE_IF_NOT_EXIST creates the profile when it is missing.
        profileConfig.putString("CONFIG_MODE", "CREATE_IF_NOT_EXIST");

        // Create Barcode Plugin Configuration
        Bundle barcodeConfig = new Bundle();
        barcodeConfig.putString("PLUGIN_NAME", "BARCODE");
        barcodeConfig.putString("RESET_CONFIG", "true");
        barcodeConfig.putBundle("PARAM_LIST", new Bundle());

        // Add Plugin to Profile
        profileConfig.putBundle("PLUGIN_CONFIG", barcodeConfig);

        // Associate App With Profile
        Bundle appConfig = new Bundle();
        // Links the profile to every activity of this app's package.
        appConfig.putString("PACKAGE_NAME", requireActivity().getPackageName());
        appConfig.putStringArray("ACTIVITY_LIST", new String[]{"*"});
        profileConfig.putParcelableArray("APP_LIST", new Bundle[]{appConfig});
        // The barcode plugin bundle is removed before sending, so this first SET_CONFIG carries
        // only the profile settings and the app list.
        profileConfig.remove("PLUGIN_CONFIG");

        // Apply Configuration
        sendPluginBundle(dataWedgeAction, dataWedgeSetConfig, profileConfig);

        //  Add Intent Plugin
        // Create Intent Configuration
        Bundle intentConfig = new Bundle();
        intentConfig.putString("PLUGIN_NAME", "INTENT");
        intentConfig.putString("RESET_CONFIG", "true");

        // Intent Parameters
        Bundle intentProps = new Bundle();
        intentProps.putString("intent_output_enabled", "true");
        intentProps.putString("intent_action", "com.zebra.datacapture1.ACTION");
        intentProps.putString("intent_delivery", "2"); // 2=Broadcast
        intentConfig.putBundle("PARAM_LIST", intentProps);

        // Add Intent Plugin to Profile
        profileConfig.putBundle("PLUGIN_CONFIG", intentConfig);

        // Apply Configuration
        sendPluginBundle(dataWedgeAction, dataWedgeSetConfig, profileConfig);

        // END ZEBRA SCANNER

        return this.rootView;
    }

    /**
     * Both helpers send through the activity, so they need the fragment to be attached.
     */
    private void sendPluginBundle(String action, String extraKey, Bundle bundleValue)
    {
        Intent intent = new Intent();
        intent.setAction(action);
        intent.putExtra(extraKey, bundleValue);
        this.requireActivity().sendBroadcast(intent);
    }

    private void sendPluginString(String action, String extraKey, String extraValue)
    {
        Intent intent = new Intent();
        intent.setAction(action);
        intent.putExtra(extraKey, extraValue);
        this.requireActivity().sendBroadcast(intent);
    }

    /**
     * Creates and registers a new receiver for the scanner result action; onPause unregisters it.
     */
    private void registerNlScanReceiver()
    {
        nlScanReceiver = new BroadcastReceiver()
        {
            @Override
            public void onReceive(Context context, Intent intent)
            {

                // Clears a non-empty barcode field when a scan arrives, then passes the barcode
                // on as the Zebra receiver does.
                String value = intent.getStringExtra("SCAN_BARCODE1");
                // The type extra is read as an int and compared as its decimal text.
                String type = String.valueOf(intent.getIntExtra("SCAN_BARCODE_TYPE", -1));
                if (value != null)
                {
                    if (type.equals("LABEL-TYPE-AZTEC"))
                    {
                        value = Base64.encodeToString(value.getBytes(StandardCharsets.ISO_8859_1), Base64.NO_WRAP);
                    }
                    // Clears a leftover field so text from the scan does not mix with earlier
                    // input.
                    if (edtProductBarcode.length() > 0)
                    {
                        edtProductBarcode.setText("");
                    }
                    // Only barcode mode sends, and only while scanSent is clear; the flag closes
                    // the gate until a result or reset opens it.
                    if (isBarcodeMode() && !scanSent)
                    {
                        scanSent = true;
                        presenter.onScanned(value);
                    }
                }
            }

        };
        IntentFilter nlFilter = new IntentFilter("nlscan.action.SCANNER_RESULT");
        // Registered from onResume until onPause; the exported flag exists from API 26.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            // From API 26 this registration passes RECEIVER_EXPORTED, so broadcasts from other
            // apps, such as the scanner service, reach the receiver.
            this.requireContext().registerReceiver(nlScanReceiver, nlFilter, Context.RECEIVER_EXPORTED);
        }
        else
        {
            this.requireContext().registerReceiver(nlScanReceiver, nlFilter);
        }
    }

    private void registerScanReceiver()
    {
        // Listens for the action from the app resource and for the DataWedge data_string action.
        final IntentFilter oFilter = new IntentFilter();
        oFilter.addAction(getResources().getString(R.string.activity_intent_filter_action));
        oFilter.addAction("com.symbol.datawedge.data_string");
        Log.d("LOG_TAG", "DataWedge Action:zebraReceiver");
        logger.logBarcode("REGISTER RECEIVER", "");
        try
        {
            // Unregisters first so a second call does not register the same receiver twice; the
            // exception from an unregistered receiver is printed and ignored.
            requireActivity().unregisterReceiver(scanReceiver);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            this.requireActivity().registerReceiver(scanReceiver, oFilter, Context.RECEIVER_EXPORTED);
        } else {
            this.requireActivity().registerReceiver(scanReceiver, oFilter);
        }
    }


    /**
     * Stores the journal on the activity, checks mutation reasons, and only then marks
     * proceedPending and asks the presenter to proceed; a failed check does nothing further.
     */
    private void onCompleteClick(View v)
    {
        this.atvProductText.requestFocus();
        ((JournalActivity) this.getActivity()).setJournal(journalModel);

        boolean bOk = true;
        if (this.getJournalType() == Journal.JournalType.MUTATION)
        {
            bOk = this.presenter.validateReasons(this.scannedLines);
        }

        if (bOk)
        {
            this.proceedPending = true;
            this.presenter.proceed();
        }
    }

    /**
     * Switches to barcode mode before opening the camera, so the camera result is handled as a
     * barcode.
     */
    private void onBarcodeImageClick(View v)
    {
        this.spinner.setSelection(1);
        this.presenter.openScanner();
    }

    /**
     * true hides the button row. false tells the presenter (onKeyboardHidden) and restores the
     * list.
     */
    private void onKeyboardVisibilityChanged(boolean visible)
    {
        if (visible)
        {
            llButtonsHolder.setVisibility(View.GONE);
        }
        else
        {
            this.presenter.onKeyboardHidden();
            this.updateListVisibility();
        }
    }

    /**
     * Adapter callback for a changed row: it saves the line through the presenter, then for
     * non-purchase lines that have a server id it sends an edit through the delayed path or a
     * completion at once, and finally refreshes the count.
     */
    private void onLineUpdated(JournalLine line, boolean edited)
    {
        if (line != null)
        {
            this.presenter.saveLine(line, false);
            if (line.getId() != null && this.getJournal().getType() != Journal.JournalType.PURCHASE)
            {
                if (edited)
                {
                    this.onLineEdited(line);
                }
                else
                {
                    this.onLineCompleted(line);
                }
            }
        }

        // Update counter
        this.setCount(this.getLineCount());
    }

    private void onRefreshConfirmed(DialogInterface dialog,
                                    int which)
    {
        this.presenter.refreshForm();
    }

    /**
     * Sets pendingSave so resetPendingState closes the location after the save. Non-purchase lines
     * are sent as they are, and the close comes later from onSaveResult or onLinesAdded; purchase
     * lines are zeroed, sent, and closed at once.
     */
    private void onDiscardConfirmed(final DialogInterface dialog,
                                    final int which)
    {
        this.pendingSave = true;
        this.lineAdapter.clear();

        //Save all lines to server .. for all journal types
        if (this.getJournalType() != Journal.JournalType.PURCHASE)
        {
            this.saveLinesToServer(this.scannedLines);
        }
        else
        {
            // quantity set to 0 for purchase
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            {
                // From API 24 it uses forEach, otherwise a loop; both set every quantity to 0.
                this.scannedLines.forEach(ScanningFragment::resetLineQuantity);
            }
            else
            {
                for (JournalLine line : this.scannedLines)
                {
                    line.setQuantity(0);
                }
            }

            saveLinesToServer(this.scannedLines);
            this.resetPendingState();
        }

        this.analytics.logEvent(AnalyticsEvent.SAVE_SCANNED_ITEMS, ConfigResult.FAILURE);
    }

    private static void resetLineQuantity(final JournalLine line)
    {
        line.setQuantity(0);
    }

    /**
     * Runs once per pendingSave: it clears the flag, then saves the journal and closes the
     * location.
     */
    private void resetPendingState()
    {
        if (this.pendingSave)
        {
            this.pendingSave = false;
            this.presenter.saveJournal(this.location);
            this.listener.onProductRemoved(this.location);
        }
    }

    @Override
    public void registerVisibilityListener()
    {
        // Stores the registration so onDestroyView can unregister it.
        this.keyboardWatcher = KeyboardVisibilityEvent.INSTANCE.registerEventListener(this.getActivity(), this::onKeyboardVisibilityChanged);
    }


    /**
     * Marks the listed line counted but sends a deep copy, so flipping the mutation sign does not
     * change the shown value; for example, a shown 3 is sent as -3.
     */
    @Override
    public void onLineCompleted(JournalLine line)
    {
        line.setQuantityCounted(true);
        line.setCounted(true);

        JournalLine oLine = line.deepCopy();
        if (this.getJournalType() == Journal.JournalType.MUTATION)
        {
            oLine.setQuantity(oLine.getQuantity() * -1);
        }

        List<JournalLine> lines = new LinkedList<>();
        lines.add(oLine);
        final app.model.Journal oJournal
                = new app.model.Journal(AppConfigHolder.getInstance()
                                      .getEmployee()
                                      .getId(),
                              lines);
        oJournal.setType(this.getJournalType()
                                 .getValue());
        this.viewModel.saveJournalLines(new JournalRequest().withCriteria(oJournal));
    }

    /**
     * Edits to the same line share one pendingLine. The first edit of a line is sent at once, and
     * each further edit posts its own save 3 seconds later; for example, edits at 0 s, 1 s and 2 s
     * send at 0 s, 4 s and 5 s, each with the latest line. An edit to another line sends the old
     * pending line at once.
     */
    @Override
    public void onLineEdited(JournalLine line)
    {
        // Save delayed the line in 3sec
        if (this.pendingLine != null)
        {
            // pendingLine must have a non-null id; onLineUpdated only calls this for lines with an
            // id.
            if (this.pendingLine.getId()
                    .equals(line.getId()))
            {
                this.pendingLine = line;
                // Execute delayed reload
                this.mainHandler.postDelayed(() -> savePendingLine(), 3_000);
                return;
            }
            else
            {
                this.onLineCompleted(this.pendingLine);
            }
        }
        this.pendingLine = line;
        this.onLineCompleted(line);
    }

    /**
     * Runs the callback whatever the dialog or button.
     */
    private static void runDialogAction(final ConfirmCallback callback,
                                        final DialogInterface dialog,
                                        final int which)
    {
        callback.onConfirm();
    }

    /**
     * Shows three hints in order: the spinner twice, then the barcode image. Each hint is
     * dismissed after 3 seconds, and each dismissal shows the next through onHintDismissed.
     */
    private void showScanHints(final int page, ListenerSource source)
    {
        View[] targets = new View[]{
                this.spinner,
                this.spinner,
                this.imgBarcode
        };
        Integer[] messages = new Integer[]{
                R.string.message_multiple_scan,
                R.string.message_scanning_mode,
                R.string.message_barcode_tap
        };
        final MaterialTapTargetPrompt oOverlay = new MaterialTapTargetPrompt.Builder(this.getActivity())
                .setTarget(targets[page])
                .setBackButtonDismissEnabled(true)
                .setSecondaryText(this.getString(messages[page]))
                .setPromptStateChangeListener((overlay,
                              state) -> this.onHintDismissed(page, targets, source, overlay, state))
                .show();

        new Handler().postDelayed(() -> dismissHint(oOverlay), 3_000);
    }

    private void onHintDismissed(final int page,
                                 final View[] targets,
                                 final ListenerSource source,
                                 final MaterialTapTargetPrompt overlay,
                                 final int state)
    {
        // Only the dismissed state moves on. After the first page barcode mode is selected; after
        // the last page the tutorial id that setupViews checks is marked shown.
        if (state == MaterialTapTargetPrompt.STATE_DISMISSED)
        {
            if (page == 0)
            {
                this.spinner.setSelection(1);
            }
            if (page == targets.length - 1)
            {
                source.setTutorialShown(555);
            }
            else
            {
                showScanHints(page + 1, source);
            }
        }
    }

    private static void dismissHint(final MaterialTapTargetPrompt overlay)
    {
        overlay.dismiss();
    }

    /**
     * Purchase journals build the line locally from the article and the location and add it
     * without a lookup. Other types first look up journal lines by name pattern and barcode, and
     * the result goes to onFindResult.
     */
    private void onProductChosen(final Article oProduct, String query)
    {

        if (this.productSelected)
        {
            this.productSelected = false;
        }
        if (this.getJournalType() == Journal.JournalType.PURCHASE)
        {
            this.selectedProduct = oProduct;

            JournalLine oLine = new JournalLine();
            oLine.setItemCode(oProduct.getCode());
            oLine.setDescription(oProduct.getName());
            oLine.setItemId(oProduct.getId());

            // Contract
            if (this.versionChecker.isAfterRCXVersion8110())
            {
                // versionChecker's check selects the ContractLineType name; otherwise the
                // WebShopLineType name is used.
                oLine.set$type(JournalLine.ContractLineType.Companion.classNameOf(Journal.JournalType.PURCHASE));
            }
            else
            {
                oLine.set$type(JournalLine.WebShopLineType.Companion.classNameOf(Journal.JournalType.PURCHASE));
            }

            // The article must have an article group, since its id and code are read directly.
            oLine.setItemGroupId(oProduct.getArticleGroup()
                                         .getId());
            oLine.setItemGroupCode(oProduct.getArticleGroup()
                                           .getCode());
            oLine.setUnitOfMeasureId(oProduct.getUnitOfMeasureId());
            oLine.setDocumentDate(this.journalModel.getCreationDate());
            oLine.setWarehouseId(this.warehouse.getId());
            oLine.setWarehouseCode(this.warehouse.getCode());
            oLine.setWarehouseLocationId(this.location.getId());
            oLine.setWarehouseLocationCode(this.location.getCode());
            // Holds the single barcode, or an empty list when the article has none.
            oLine.setItemBarcodes((oProduct.getBarcode() != null) ? Collections.singletonList(oProduct.getBarcode()) : new LinkedList<>());
            oLine.setQuantityInStock(this.getStockQuantity(oProduct));
            this.addLineWithoutFind(oLine);
            if (this.isBarcodeMode())
            {
                signalScanSuccess(AnalyticsEvent.SCAN_ARTICLE);
            }
        }
        else
        {

            final JournalLineListRequestCriteria lineCriteria = new JournalLineListRequestCriteria();
            lineCriteria.setNamePattern(query);
            lineCriteria.setBarcode(oProduct.getBarcode());
            lineCriteria.setJournalId(this.journalModel.getJournalId());

            this.selectedProduct = oProduct;
            this.viewModel.getJournalLine(new JournalRequest().withCriteria(lineCriteria));
        }
    }

    /**
     * Barcode mode takes the first article found. Name mode fills the suggestion list and attaches
     * a new ArticleListAdapter over that same list. An empty list reopens the scan gate, and in
     * barcode mode it also reports no match and closes the camera; a null list only reopens the
     * gate.
     */
    private void onProductsFound(List<Article> oProducts)
    {
        if (oProducts != null)
        {
            if (!oProducts.isEmpty())
            {
                if (this.isBarcodeMode())
                {
                    this.onProductChosen(oProducts.get(0), null);
                }
                else
                {
                    this.articleList.clear();
                    this.articleList.addAll(oProducts);

                    this.productAdapter = new ArticleListAdapter(this,
                                                                 this.getContext(),
                                                                 R.layout.list_item_layout,
                                                                 this.articleList);
                    atvProductText.setAdapter(productAdapter);

                    this.productAdapter.notifyDataSetChanged();
                }
            }
            else
            {
                this.scanning = false;
                this.scanSent = false;
                // No products found
                if (this.isBarcodeMode())
                {
                    this.showNoMatchAndReset();
                    this.signalScanFailure(AnalyticsEvent.SCAN_ARTICLE);
                    this.hideChildFragment();
                }
                else
                {
                    this.analytics.logEvent(AnalyticsEvent.SEARCH_ARTICLE, ConfigResult.FAILURE);
                }
            }
        }
        else
        {
            this.scanning = false;
            this.scanSent = false;
        }


    }

    /**
     * Decides what a lookup for the chosen article means. If any line is at this location, the
     * first such line is added when its description equals the article name, else a mismatch
     * shows. If lines exist only elsewhere, a mismatch shows. A transfer whose article has no
     * stock is refused. Any other empty result creates and saves a new line; null does nothing.
     */
    private void onFindResult(List<JournalLine> journalLines)
    {
        if ((journalLines != null && journalLines.stream().anyMatch(line -> line.getWarehouseLocationId().equals(location.getId()))))
        {

            if (this.isBarcodeMode())
            {
                signalScanSuccess(AnalyticsEvent.SCAN_ARTICLE);
            }
            for (JournalLine journalLine : journalLines)
            {

                if (journalLine.getWarehouseLocationId()
                        .equals(location.getId()))
                {
                    if (journalLine.getDescription().equals(selectedProduct.getName()))
                    {
                        this.addScannedLine(journalLine);
                        break;
                    } else {
                        UiHelper.showToast(getContext(), getString(R.string.message_warehouse_mismatch));
                        break;
                    }
                }
            }
        }
        else if (journalLines != null && !journalLines.isEmpty())
        {
            // The article's lines are all at other locations, as onAddResult also reports. The
            // flags are cleared so the next scan goes through.
            UiHelper.showToast(this.getContext(), this.getString(R.string.message_warehouse_mismatch));
            this.scanning = false;
            this.scanSent = false;
        }
        else if (journalLines != null && (this.getJournalType() == Journal.JournalType.TRANSFER && this.selectedProduct.getMobileStockArticleStocks()
                .isEmpty()))
        {
            // No stock for selected product
            UiHelper.showToast(this.getContext(), this.getString(R.string.message_no_stock));
            this.scanning = false;
            this.scanSent = false;
            return;
        }
        else if (journalLines != null)
        {
            Log.d("TAG", "observeLiveData: Find Is empty add lines");
            JournalLine oLine = new JournalLine();
            oLine.setItemCode(this.selectedProduct.getCode());
            oLine.setDescription(this.selectedProduct.getName());
            oLine.setItemId(this.selectedProduct.getId());

            // Contract
            if (this.versionChecker.isAfterRCXVersion8110())
            {
                if (this.getJournalType() == Journal.JournalType.INVENTORY)
                {
                    oLine.set$type(JournalLine.ContractLineType.Companion.classNameOf(Journal.JournalType.INVENTORY));
                }
                else if (this.getJournalType() == Journal.JournalType.MUTATION)
                {
                    oLine.set$type(JournalLine.ContractLineType.Companion.classNameOf(Journal.JournalType.MUTATION));
                }
                else if (this.getJournalType() == Journal.JournalType.TRANSFER)
                {
                    oLine.set$type(JournalLine.ContractLineType.Companion.classNameOf(Journal.JournalType.TRANSFER));
                }
            }
            else
            {
                if (this.getJournalType() == Journal.JournalType.INVENTORY)
                {
                    oLine.set$type(JournalLine.WebShopLineType.Companion.classNameOf(Journal.JournalType.INVENTORY));
                }
                else if (this.getJournalType() == Journal.JournalType.MUTATION)
                {
                    oLine.set$type(JournalLine.WebShopLineType.Companion.classNameOf(Journal.JournalType.MUTATION));
                }
                else if (this.getJournalType() == Journal.JournalType.TRANSFER)
                {
                    oLine.set$type(JournalLine.WebShopLineType.Companion.classNameOf(Journal.JournalType.TRANSFER));
                }
            }


            oLine.setItemGroupId(this.selectedProduct.getArticleGroup()
                                         .getId());
            oLine.setItemGroupCode(this.selectedProduct.getArticleGroup()
                                           .getCode());
            oLine.setUnitOfMeasureId(this.selectedProduct.getUnitOfMeasureId());
            oLine.setDocumentDate(this.journalModel.getCreationDate());

            //Transfer related destination and source warehouse
            if (getJournalType() == Journal.JournalType.TRANSFER)
            {

                //Destination warehouse
                if (journalModel.getTargetWarehouse() != null)
                {
                    oLine.setDestinationWarehouseId(journalModel.getTargetWarehouse().getId());
                    oLine.setDestinationWarehouseCode(journalModel.getTargetWarehouse()
                                                              .getCode());
                }
                else
                {
                    oLine.setDestinationWarehouseId(warehouse.getId());
                    oLine.setDestinationWarehouseCode(warehouse.getCode());
                }

                //Source warehouse
                if (journalModel.getSourceWarehouse() != null)
                {
                    oLine.setWarehouseId(journalModel.getSourceWarehouse().getId());
                    oLine.setWarehouseCode(journalModel.getSourceWarehouse()
                                                   .getCode());
                }
                else if (!journalModel.getWarehouses()
                        .isEmpty())
                {
                    oLine.setWarehouseId(journalModel.getWarehouses()
                                                 .get(0)
                                                 .getId());
                    oLine.setWarehouseCode(journalModel.getWarehouses()
                                                   .get(0)
                                                   .getCode());
                }
            }
            else
            {
                oLine.setWarehouseId(this.warehouse.getId());
                oLine.setWarehouseCode(this.warehouse.getCode());
            }
            oLine.setWarehouseLocationId(this.location.getId());
            oLine.setWarehouseLocationCode(this.location.getCode());
            oLine.setItemBarcodes((this.selectedProduct.getBarcode() != null) ? Collections.singletonList(this.selectedProduct.getBarcode()) : new LinkedList<>());
            oLine.setQuantityInStock(this.getStockQuantity(this.selectedProduct));

            //columnId
            oLine.setJournalId(this.journalModel.getJournalId());
            oLine.setEmpId(this.getEmployeeId());
            oLine.setColumnId(AppConfigHolder.getInstance()
                                      .getEmployee()
                                      .getId() + journalModel.getJournalId() + this.warehouse.getId() + (this.journalModel.getType() == Journal.JournalType.PURCHASE || oLine.getId() == null ? oLine.getItemId() : oLine.getId()));


            List<JournalLine> lines = new LinkedList<>();
            lines.add(oLine);
            // The new line goes to the server, and its result follows onLinesAdded and then
            // onAddResult.
            saveLines(lines);
        }
    }

    /**
     * Walks the lines fetched after an add: the first line at another location shows a mismatch
     * and stops, and the first line whose description equals the article name is added. An empty
     * or null result reopens the scan gate.
     */
    private void onAddResult(List<JournalLine> newLines)
    {
        if ((newLines != null && !newLines.isEmpty()))
        {
            for (JournalLine journalLine : newLines)
            {
                if (!journalLine.getWarehouseLocationId()
                        .equals(location.getId()))
                {
                    UiHelper.showToast(getContext(), getString(R.string.message_warehouse_mismatch));
                    break;
                }
                if (journalLine.getDescription().equals(selectedProduct.getName()))
                {
                    Log.d("TAG", "observeLiveData: Added New Line and ID is = " + journalLine.getId());
                    this.addScannedLine(journalLine);
                    break;
                }
            }
        }
        else
        {
            scanning = false;
            scanSent = false;
        }
    }

    private void disableList()
    {
        // Posted after the clear so the resetting flag turns off only after the list has handled
        // the change.
        this.lineAdapter.setResetting(false);
    }

    private Journal.JournalType getJournalType()
    {
        return journalModel.getType();
    }

    @Override
    public void clearScannedLines()
    {
        // The adapter is put into resetting mode while it is cleared and redrawn.
        lineAdapter.setResetting(true);
        this.lineAdapter.clear();
        this.lineAdapter.notifyDataSetChanged();
        this.list.post(this::disableList);

        countText.setText(String.valueOf(0));

        // Deletes the local lines for this location, journal and employee.
        this.journalLineDao.deleteJournalLines(this.location.getId(), this.journalModel.getJournalId(), this.getEmployeeId());

        //Call api to save
        if (this.getJournalType() != Journal.JournalType.PURCHASE)
        {
            // Non-purchase journals also send the scanned lines to the server.
            this.saveLinesToServer(this.scannedLines);
        }

    }

    /**
     * Asks for the whole journal with its lines and the warehouses and locations it uses;
     * onJournalLoaded handles the result.
     */
    private void loadJournal()
    {
        final JournalRequestCriteria.JournalIncludes includes = new JournalRequestCriteria.JournalIncludes();
        includes.setLines(true);
        includes.setUsedWarehouses(true);
        includes.setUsedWarehouseLocations(true);

        final JournalRequestCriteria oCriteria = new JournalRequestCriteria();
        oCriteria.setJournalId(this.journalModel.getJournalId());
        oCriteria.setJournalType(this.journalModel.getType()
                                         .getValue());

        oCriteria.setIncludes(includes);

        this.viewModel.getTotalJournals(new JournalRequest().withCriteria(oCriteria));
    }

    @Override
    protected ConfigurationType getScreenName()
    {
        return ConfigurationType.ARTICLES;
    }

    @Override
    public Journal getJournal()
    {
        return journalModel;
    }

    @Override
    public void bindScanInput(Presenter presenter)
    {
        // Key and editor handlers call the given presenter. The broadcast receiver is created and
        // registered here too, once per view: onDestroyView unregisters it.
        this.edtProductBarcode.setOnKeyListener((view, keyCode, event) -> this.onBarcodeKey(presenter, view, keyCode, event));
        this.edtProductBarcode.setOnEditorActionListener((v, actionId, event) -> this.onBarcodeEditorAction(presenter, v, actionId, event));

        if (scanReceiver == null)
        {
            this.createScanReceiver(presenter);
        }

        // ZEBRA SCANNING
        if (!Build.MANUFACTURER.equals("Zebra Technologies"))
        {
            this.atvProductText.addTextChangedListener(new TextWatcher()
            {
                @Override
                public void beforeTextChanged(CharSequence s,
                                              int start,
                                              int count,
                                              int after)
                {
                    // Records the text as it was before the change, but not during a scan or a
                    // suggestion pick.
                    if (!scanning && !productSelected)
                    {
                        lastTypedText = s.toString()
                                .trim();
                    }
                }

                @Override
                public void onTextChanged(CharSequence s,
                                          int start,
                                          int before,
                                          int count)
                {
                    // Every text change outside a scan searches with the field's new text, but the
                    // name a picked suggestion writes into the field starts no search. An empty
                    // value, such as a cleared field, only updates the clear icon.
                    if (!scanning && !atvProductText.isPerformingCompletion())
                    {
                        final String value = s.toString()
                                .trim();
                        if (!value.isEmpty())
                        {
                            presenter.onScanned(value);
                        }
                        UiHelper.updateClearIcon(getContext(), atvProductText, s);
                    }
                }

                @Override
                public void afterTextChanged(Editable s)
                {
                }
            });
        }
        // The suggestion click listener is set on every device.
        this.atvProductText.setOnItemClickListener((adapterView,
                                                    view,
                                                    position,
                                                    id) -> this.onProductSelected(adapterView, view, position, id));

    }


    /**
     * Clears both fields on every broadcast, then handles only the resource action; other actions
     * are received but not acted on.
     */
    private void createScanReceiver(Presenter presenter)
    {
        scanReceiver = new BroadcastReceiver()
        {
            @Override
            public void onReceive(final Context context, final Intent intent)
            {
                logger.logBarcode("ON RECEIVED called", "");

                edtProductBarcode.setText("");
                atvProductText.setText("");
                edtProductBarcode.clearFocus();


                final String oAction = intent.getAction();

                Log.d("LOG_TAG", "DataWedge Action:" + oAction);

                if (Objects.equals(oAction, getResources().getString(R.string.activity_intent_filter_action)))
                {

                    try
                    {
                        // Marks a scan in progress, so the text watcher ignores changes until the
                        // flags clear.
                        scanning = true;

                        String barcodeVal = intent.getStringExtra("com.symbol.datawedge.data_string");
                        String labelType = intent.getStringExtra("com.symbol.datawedge.label_type");

                        logger.logBarcode("barcodeVal", barcodeVal);
                        // A missing label type or barcode throws here and lands in the catch,
                        // which reopens the gate.
                        if (labelType.equals("LABEL-TYPE-AZTEC"))
                        {
                            byte[] bytes = barcodeVal.getBytes(StandardCharsets.ISO_8859_1);
                            // Base64 = encode
                            barcodeVal = Base64.encodeToString(bytes, Base64.NO_WRAP);
                        }


                        if(isBarcodeMode() && !scanSent){
                            scanSent = true;
                            presenter.onScanned(barcodeVal);
                        }
                    }
                    catch(Exception e)
                    {
                        scanSent = false;
                        scanning = false;
                    }

                }
            }
        };

        // Registered as soon as the receiver exists.
        registerScanReceiver();

    }

    private boolean isBarcodeMode()
    {
        return this.spinner.getSelectedItemPosition() == 1;
    }

    @Override
    public void showSaveInvalid()
    {
        UiHelper.showToast(this.getActivity(), this.getString(R.string.message_save_invalid));
    }

    @Override
    public void showCountMismatchDialog()
    {
        UiHelper.showOkDialog(this.getActivity(),
                               this.getString(R.string.title_refresh),
                               this.getString(R.string.message_refresh),
                               (dialog,
                                which) -> this.onRefreshConfirmed(dialog, which));
    }

    @Override
    public void removeKeyListeners()
    {
        // Removes the key listener only from the field for the current mode.
        if (isBarcodeMode())
        {
            edtProductBarcode.setOnKeyListener(null);
        }
        else
        {
            atvProductText.setOnKeyListener(null);
        }
    }

    @Override
    public void onDestroyView() {
        if(isBarcodeMode()) {
            edtProductBarcode.clearFocus();
        }
        else {
            atvProductText.clearFocus();
        }
        // keyboardWatcher and scanReceiver must both be set by now, or these calls fail.
        keyboardWatcher.unregister();

        this.requireActivity().unregisterReceiver(scanReceiver);
        // Set to null so the next bindScanInput builds and registers a new receiver.
        scanReceiver = null;
        super.onDestroyView();
    }

    @Override
    public void onScannerClosed()
    {
        // Unlike hideChildFragment this runs without checking visibility, and it also reattaches
        // the presenter and hides the keyboard.
        this.getChildFragmentManager()
                .beginTransaction()
                .remove(this.getChildFragmentManager()
                            .findFragmentById(R.id.child_container))
                .commit();
        this.rootView.findViewById(R.id.child_container)
                .setVisibility(View.GONE);

        optionsMenu.findItem(R.id.menu_cancel)
                .setVisible(true);
        optionsMenu.findItem(R.id.load_journal)
                .setVisible(true);

        this.presenter.attach();
        UIUtil.hideKeyboard(this.getActivity());
        this.menuVisible = true;
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        this.listener = null;
    }

    @Override
    public int getExpectedCount()
    {
        return this.lineAdapter.getExpectedCount();
    }

    @Override
    public void onKeyboardHidden()
    {
    }

    @Override
    public void createOptionsMenu(Menu menu, MenuInflater inflater)
    {
        this.optionsMenu = menu;
        inflater.inflate(R.menu.menu_scanning, menu);
        // load_journal is visible only for inventory journals; every other item follows
        // menuVisible.
        for (int i = 0; i < menu.size(); i++)
        {
            final MenuItem item;
            final boolean visible;
            if (menu.getItem(i).getItemId() == R.id.load_journal)
            {
                item = menu.findItem(R.id.load_journal);
                visible = this.getJournalType() == Journal.JournalType.INVENTORY;
            }
            else
            {
                item = menu.getItem(i);
                visible = this.menuVisible;
            }
            item.setVisible(visible);
        }
    }

    @Override
    public void enableOptionsMenu()
    {
        this.setHasOptionsMenu(true);
    }

    public boolean isScanningScreen() {
        return true;
    }


    @Override
    public void registerScanListener(Presenter presenter) {
        // The host must be a BarcodeScanActivity; scans are then routed to the given presenter.
        final BarcodeScanActivity activity = (BarcodeScanActivity) this.getActivity();
        activity.setScanListener(presenter);
    }


}
