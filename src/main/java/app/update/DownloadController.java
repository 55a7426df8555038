/*
 * Fetches release details asynchronously and acts on the callback: a usable download URL opens a
 * view intent for it, and every other outcome ends in the same toast. The instance is its own
 * Retrofit callback, so one controller serves the releaseId given at construction.
 */
package app.update;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.Gson;
import com.telvovex.recreatex.mstock.R;

import app.di.AppCenterApiFactory;
import app.remote.ReleaseService;
import app.util.UiHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Looks one release up on the release service (base URL: the setting mstock.release.url) and hands
 * its download URL to the browser, which downloads the APK.
 */
public class DownloadController implements Callback<AppCenterResponse> {

    private final Activity activity;
    private final String releaseId;

    public DownloadController(Activity activity, String releaseId) {
        this.activity = activity;
        this.releaseId = releaseId;
    }

    public void checkForUpdate(Activity activity) {
        // Builds a fresh release service with a new Gson on every call.
        download(AppCenterApiFactory.provideAppCenterApi(new Gson()));
    }

    void download(ReleaseService releaseService) {
        // The token, organization and app name all come from the activity's string resources.
        releaseService.getRelease(activity.getString(R.string.release_api_token), activity.getString(R.string.release_organization),
                activity.getString(R.string.release_app_name), releaseId, true).enqueue(this);
    }

    @Override
    public void onResponse(Call<AppCenterResponse> call, Response<AppCenterResponse> response) {
        // A non-2xx status, an empty body or a missing URL all fall through to onFailure with a
        // null throwable, which onFailure never reads.
        if (response.isSuccessful() && response.body() != null && response.body().getDownloadUrl() != null) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(response.body().getDownloadUrl())));
        } else {
            onFailure(call, null);
        }
    }

    @Override
    public void onFailure(Call<AppCenterResponse> call, Throwable t) {
        UiHelper.showToast(activity, activity.getString(R.string.error_blogworld));
    }
}
