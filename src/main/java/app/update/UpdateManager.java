/*
 * Reads the release list once per checkLatestVersion and picks one of three outcomes: a forced
 * update screen, going straight on, or the optional UpdateDialog with this class as its listener.
 * releaseId is the only state carried between the check and downloadLatestApk, so the download
 * needs a completed check that found a release. The skip flag is read from preferences each time
 * and never cached.
 */
package app.update;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.telvovex.recreatex.mstock.R;

import java.util.List;
import java.util.Map;

import app.remote.ReleaseService;
import utils.SharedPrefUtils;

/**
 * Offers a newer release before the screen goes on. The Firestore list "mstock-private", ordered by
 * release_id, names this build (version_code 251002) and, after it, the releases that work with a
 * web-service version. The listener hears onAccepted to go on (no newer release, update skipped or
 * "remind me later") and onCancelled when the user chose to update (then downloadLatestApk). When this
 * build's own entry does not list the web-service version and a later release does, the forced
 * ForceUpdateFragment shows instead, and the listener hears nothing: the user does not go on.
 */
public class UpdateManager implements DialogDismissListener {

    private static final long VERSION_CODE = 251002L;
    private final AppCompatActivity activity;
    private final DialogActionListener listener;
    private final SharedPrefUtils prefs;
    private Long releaseId;
    private ForceUpdateFragment forceUpdate;

    public UpdateManager(AppCompatActivity activity, DialogActionListener listener) {
        this.activity = activity;
        this.listener = listener;
        prefs = new SharedPrefUtils(activity);
    }

    public void checkLatestVersion(FirebaseFirestore firestore, String wsdlVersion) {
        firestore.collection("mstock-private").orderBy("release_id").get()
                .addOnCompleteListener(task -> onReleases(task, wsdlVersion));
    }

    private void onReleases(Task<QuerySnapshot> task, String wsdlVersion) {
        Long current = null;
        boolean supported = false;
        // Reset so that a failed or empty query never reuses the release found by an earlier
        // check.
        releaseId = null;
        if (task.isSuccessful()) {
            for (QueryDocumentSnapshot document : task.getResult()) {
                Map<String, Object> release = document.getData();
                Long id = (Long) release.get("release_id");
                boolean listed = ((List<?>) release.get("wsdl_versions")).contains(wsdlVersion);
                // Ids count only after this build's entry has been seen, and the last match wins.
                // Example with wsdlVersion B: entries 1 (this build, [A]), 2 ([A, B]) and 3 ([B])
                // give current 1, supported false and releaseId 3, so the forced screen shows.
                // With A, supported is true and releaseId is 2. If this build has no entry,
                // releaseId stays null.
                if (Long.valueOf(VERSION_CODE).equals(release.get("version_code"))) {
                    current = id;
                    supported = listed;
                } else if (current != null && current < id && listed) releaseId = id;
            }
        }
        // Checked before the skip flag, so a stored skip never bypasses a forced update.
        if (releaseId != null && !supported) {
            forceUpdate = ForceUpdateFragment.Companion.newInstance(activity.getString(R.string.update_dialog_message, wsdlVersion), new DialogDismissListener() {
                /** "OK" closes the screen; the user stays where the check began. */
                @Override
                public void onCancelled() {
                    forceUpdate.dismiss();
                }

                @Override
                public void onConfirmed() {
                }
            });
            forceUpdate.show(activity.getSupportFragmentManager(), "force_update");
        } else if (releaseId == null || prefs.getBoolean("IS_UPDATE_SKIP")) {
            listener.onAccepted();
        } else {
            UpdateDialog dialog = new UpdateDialog();
            dialog.sharedPrefUtils = prefs;
            dialog.show(activity, activity.getString(R.string.update_dialog_message, wsdlVersion), this);
        }
    }

    /** "Remind me later". */
    @Override
    public void onCancelled() {
        listener.onAccepted();
    }

    /** "Skip" (the dialog has stored IS_UPDATE_SKIP) or "Update". */
    @Override
    public void onConfirmed() {
        // A stored skip also makes every later non-forced check go straight to onAccepted.
        if (prefs.getBoolean("IS_UPDATE_SKIP")) listener.onAccepted();
        else listener.onCancelled();
    }

    public void downloadLatestApk(ReleaseService releaseService) {
        // Uses the releaseId left by the most recent check and hands the controller this manager's
        // activity.
        new DownloadController(activity, String.valueOf(releaseId)).download(releaseService);
    }
}
