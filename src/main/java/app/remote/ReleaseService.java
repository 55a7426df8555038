/*
 * Retrofit GET that fetches one release record. It fills the three path segments from arguments,
 * sends the token in the X-API-Token header and adds is_install_page as a query parameter.
 */
package app.remote;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;

import app.update.AppCenterResponse;

public interface ReleaseService {

    @GET("{organization}/{app_name}/releases/{release_id}")
    Call<AppCenterResponse> getRelease(
            @Header("X-API-Token")
            String apiToken,
            @Path("organization")
            String organization,
            @Path("app_name")
            String appName,
            @Path("release_id")
            String releaseId,
            @Query("is_install_page")
            boolean isInstallPage
    );
}
