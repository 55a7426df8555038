package com.telvovex.recreatex.mstock.nav_drawer.about.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvovex.recreatex.mstock.R;
import com.telvovex.recreatex.mstock.main.activity.MainActivity;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import app.update.DownloadController;

import com.google.android.gms.tasks.Task;

import app.util.UiHelper;

import java.util.ArrayList;
import java.util.Calendar;

import analytics.ConfigurationType;

public class AboutFragment extends AboutFragmentBase {
    /**
     * Stays null when the attached context is not a MainActivity; openLink checks for that before
     * touching it.
     */
    private MainActivity mainActivity;

    /**
     * 0 means this build's release has not been reached yet in the scan, and no later release is
     * compared while it stays 0.
     */
    private Long latestReleaseId = 0L;
    /**
     * Becomes true once any later release supports the WSDL version; if it is still false after
     * the scan, the no-update message is shown.
     */
    private Boolean updateAvailable = false;
    /**
     * Assigned only in the branch that also makes the update button visible, which is what
     * startUpdate depends on.
     */
    private DownloadController updater;

    /**
     * These fields are filled by ButterKnife.bind in onCreateView from the ids in fragment_about
     * and are read in onViewCreated and the Firestore callback.
     */
    @BindView(R.id.txtAppDesc)
    TextView txtAppDesc;
    @BindView(R.id.btnContact)
    Button btnContact;
    @BindView(R.id.btnFb)
    View btnFb;
    @BindView(R.id.btnTwitter)
    View btnTwitter;
    @BindView(R.id.btnLinkedin)
    View btnLinkedin;
    @BindView(R.id.txtCopyright)
    TextView txtCopyright;
    @BindView(R.id.txtUpdateMessage)
    TextView txtUpdateMessage;
    @BindView(R.id.txtUpdateButton)
    TextView txtUpdateButton;

    public static AboutFragment newInstance() {
        return new AboutFragment();
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.drawer_about);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A failed cast is only logged, so the fragment keeps working without back-stack popping.
        try {
            mainActivity = (MainActivity) context;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_about, container, false);
        // The Task completion listener runs on the main thread after this method returns, so
        // binding below still happens before the callback updates the views.
        fetchReleaseInfo(configuration.getRcxVersion());

        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The year comes from the device clock at display time and fills the placeholder in
        // config_copyright.
        String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));

        txtCopyright.setText(String.format(getString(R.string.config_copyright), year));
        txtAppDesc.setText(UiHelper.getAppVersion(getActivity()));
        // Each listener captures its own URL string here, so changing a resource changes only that
        // button's target.
        btnContact.setOnClickListener(createLinkListener(getString(R.string.url_contact)));
        btnFb.setOnClickListener(createLinkListener(getString(R.string.url_fb)));
        btnTwitter.setOnClickListener(createLinkListener(getString(R.string.url_twitter)));
        btnLinkedin.setOnClickListener(createLinkListener(getString(R.string.url_linkedin)));
        // This is the only route into startUpdate.
        txtUpdateButton.setOnClickListener(v -> startUpdate(v));
    }

    @Override
    protected ConfigurationType getScreenName() {
        return ConfigurationType.ABOUT_US;
    }

    private void fetchReleaseInfo(String wsdlVersion) {
        // All documents are read in ascending release_id order; handleReleaseSnapshot relies on
        // that order to see this build's release before later ones.
        firestore
                .collection("mstock-private")
                .orderBy("release_id")
                .get()
                .addOnCompleteListener(task -> handleReleaseSnapshot(wsdlVersion, task));
    }

    private View.OnClickListener createLinkListener(String url) {
        return (v) -> openLink(url, v);
    }

    /**
     * With release ids 3, 5, 7 and 9, where 5 carries this build's version code: 3 is skipped
     * because the baseline is still 0, 5 sets the baseline, then 7 and 9 are checked. If both list
     * the WSDL version, the updater is built for 7 and then rebuilt for 9, so the highest
     * qualifying release wins. A failed task changes nothing, and the message stays as laid out.
     */
    private void handleReleaseSnapshot(String wsdlVersion, Task<QuerySnapshot> task) {
        if (task.isSuccessful()) {
            for (QueryDocumentSnapshot document : task.getResult()) {
                Long versionCode = (Long) document.getData().get("version_code");
                ArrayList<String> wsdlVersions = (ArrayList<String>) document.getData().get("wsdl_versions");
                Long releaseId = (Long) document.getData().get("release_id");
                // Remember the release id of this build; later releases supporting the WSDL version are offered as updates
                if (versionCode.equals(251002L)) {
                    latestReleaseId = releaseId;
                    continue;
                }

                // latestReleaseId and releaseId are Long, so 0 and < compare their unboxed values.
                if (latestReleaseId != 0 && latestReleaseId < releaseId) {
                    // A duplicate entry in wsdl_versions simply repeats the same assignments.
                    for (String version : wsdlVersions) {
                        if(version.equals(wsdlVersion)) {
                            updater = new DownloadController(requireActivity(), releaseId.toString());
                            updateAvailable = true;
                            // The WSDL version is passed as the format argument of
                            // update_available.
                            txtUpdateMessage.setText(getString(R.string.update_available, wsdlVersion));
                            txtUpdateButton.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
            if(!updateAvailable) {
                txtUpdateMessage.setText(getString(R.string.update_not_available));
            }
        }
    }

    private void openLink(String url, View view) {
        // getContext here returns the Hilt-wrapped context from the base class.
        UiHelper.openUrl(getContext(), url);
        if (mainActivity != null) {
            mainActivity.popAllBackStack();
        }
    }

    private void startUpdate(View view) {
        // requireActivity throws if the tap arrives while the fragment is detached.
        updater.checkForUpdate(requireActivity());
    }
}
