/*
 * Static access to AppModule's logging interceptor, whose level is NONE; a null provider result
 * raises an exception.
 */
package app.di;

import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

public final class HttpLoggingInterceptorFactory {

    public static HttpLoggingInterceptor provideHttpLoggingInterceptor() {
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideHttpLoggingInterceptor());
    }
}
