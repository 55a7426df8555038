/*
 * Builds the app's networking objects from one shared instance: a Gson with custom enum
 * deserializers and a fixed date format, an OkHttpClient that chains logging, API and Chucker
 * interceptors, and two Retrofit services. The per-type factory classes call these methods through
 * INSTANCE. The OkHttpClient and Gson from provideOkHttpClient and provideGson feed
 * provideNetworkApi, while the release service takes only Gson and gets Retrofit's default client.
 * Base URLs and timeouts are static fields, read each time a service or client is built.
 */
package app.di;

import android.content.Context;

import app.remote.GeneralService;
import app.remote.ReleaseService;

import com.chuckerteam.chucker.api.ChuckerInterceptor;
import com.telvovex.recreatex.mstock.configuration.model.AppConfiguration;
import com.telvovex.recreatex.mstock.di.retrofit.deserializer.JournalStatusDeserializer;
import com.telvovex.recreatex.mstock.di.retrofit.deserializer.JournalTypeDeserializer;
import com.telvovex.recreatex.mstock.di.retrofit.deserializer.LocationStatusDeserializer;
import com.telvovex.recreatex.mstock.journal.model.Journal;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import interceptor.ApiInterceptor;

import java.util.concurrent.TimeUnit;


import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class AppModule {
    public final static AppModule INSTANCE = new AppModule();
    // A value of 0 disables the client timeouts
    private final static long timeoutSeconds = 0L;
    /**
     * Retrofit rejects a base URL that does not end in '/', and relative endpoint paths in
     * GeneralService resolve under this one.
     */
    private static String baseUrl = "http://localhost/";
    // The setting "mstock.release.url" points the release lookup elsewhere, such as at a local stand-in.
    private static String appCenterUrl = System.getProperty("mstock.release.url", "https://api.appcenter.ms/v0.1/apps/");

    public final ApiInterceptor provideApiInterceptor(AppConfiguration savedConfig) {
        return new ApiInterceptor(savedConfig);
    }

    public final ReleaseService provideAppCenterApi(Gson gson) {
        // No client is set here, so this service gets Retrofit's own default OkHttpClient, without
        // the interceptors or zero timeouts of provideOkHttpClient.
        return (new Retrofit.Builder()).baseUrl(appCenterUrl).addConverterFactory(GsonConverterFactory.create(gson)).build().create(ReleaseService.class);
    }

    public final ChuckerInterceptor provideChuckerInterceptor(Context context) {
        return new ChuckerInterceptor.Builder(context).build();
    }

    public final Gson provideGson() {
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(Journal.JournalType.class, new JournalTypeDeserializer());
        builder.registerTypeAdapter(Journal.JournalStatus.class, new JournalStatusDeserializer());
        builder.registerTypeAdapter(app.journal.Journal.Status.class, new LocationStatusDeserializer());
        // Dates use this local-time pattern, which has no zone offset and no fractional seconds.
        builder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        return builder.create();
    }

    public final HttpLoggingInterceptor provideHttpLoggingInterceptor() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // At Level NONE the interceptor stays in the chain but passes requests and responses
        // through without logging them.
        interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        return interceptor;
    }

    public final GeneralService provideNetworkApi(OkHttpClient okHttpClient, Gson gson) {
        return (new Retrofit.Builder()).baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create(gson)).client(okHttpClient).build().create(GeneralService.class);
    }

    public final OkHttpClient provideOkHttpClient(HttpLoggingInterceptor httpLoggingInterceptor, ApiInterceptor apiInterceptor, ChuckerInterceptor chuckerInterceptor) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Interceptors run in the order they are added: logging, then ApiInterceptor, then
        // Chucker. Chucker therefore records the request as ApiInterceptor passes it on.
        return builder.connectTimeout(timeoutSeconds, TimeUnit.SECONDS).readTimeout(timeoutSeconds, TimeUnit.SECONDS).writeTimeout(timeoutSeconds, TimeUnit.SECONDS).addInterceptor(httpLoggingInterceptor).addInterceptor(apiInterceptor).addInterceptor(chuckerInterceptor).build();
    }

    /**
     * The private constructor leaves INSTANCE as the only instance that the factories use.
     */
    private AppModule() {
    }
}
