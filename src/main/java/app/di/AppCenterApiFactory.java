/*
 * Statically builds the release-lookup Retrofit service through AppModule, and rejects a null
 * result with Dagger's provides check.
 */
package app.di;

import app.remote.ReleaseService;

import com.google.gson.Gson;

import dagger.internal.Preconditions;

public final class AppCenterApiFactory {

    public static ReleaseService provideAppCenterApi(Gson gson) {
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAppCenterApi(gson));
    }
}
