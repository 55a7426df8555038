/*
 * Creates the main GeneralService through AppModule from a caller-supplied OkHttpClient and Gson,
 * and rejects a null result through Dagger's check.
 */
package app.di;

import app.remote.GeneralService;

import com.google.gson.Gson;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class NetworkApiFactory {

    public static GeneralService provideNetworkApi(OkHttpClient okHttpClient, Gson gson) {
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideNetworkApi(okHttpClient, gson));
    }
}
