/*
 * Returns AppModule's configured Gson, and Dagger's check rejects a null result.
 */
package app.di;

import com.google.gson.Gson;

import dagger.internal.Preconditions;

public final class GsonFactory {

    public static Gson provideGson() {
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideGson());
    }
}
