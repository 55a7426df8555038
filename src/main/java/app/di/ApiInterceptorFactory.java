/*
 * Exposes AppModule's ApiInterceptor provider as a static call, and throws instead of returning
 * null when the provider yields nothing.
 */
package app.di;

import com.telvovex.recreatex.mstock.configuration.model.AppConfiguration;

import dagger.internal.Preconditions;

import interceptor.ApiInterceptor;

public final class ApiInterceptorFactory {

    public static ApiInterceptor provideApiInterceptor(AppConfiguration savedConfig) {
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideApiInterceptor(savedConfig));
    }
}
