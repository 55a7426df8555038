/*
 * Static entry that asks AppModule for a ChuckerInterceptor built from the given Context, and
 * throws if the provider returns null.
 */
package app.di;

import android.content.Context;

import com.chuckerteam.chucker.api.ChuckerInterceptor;

import dagger.internal.Preconditions;

public final class ChuckerInterceptorFactory {

    public static ChuckerInterceptor provideChuckerInterceptor(Context context) {
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideChuckerInterceptor(context));
    }
}
