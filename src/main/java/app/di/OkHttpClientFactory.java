/*
 * Statically assembles the shared OkHttpClient through AppModule from the three given
 * interceptors, which run as logging, API, then Chucker. Dagger's check turns a null result into
 * an exception.
 */
package app.di;

import com.chuckerteam.chucker.api.ChuckerInterceptor;

import dagger.internal.Preconditions;

import interceptor.ApiInterceptor;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class OkHttpClientFactory {

    public static OkHttpClient provideOkHttpClient(HttpLoggingInterceptor httpLoggingInterceptor, ApiInterceptor apiInterceptor, ChuckerInterceptor chuckerInterceptor) {
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideOkHttpClient(httpLoggingInterceptor, apiInterceptor, chuckerInterceptor));
    }
}
