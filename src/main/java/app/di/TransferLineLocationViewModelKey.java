/*
 * Supplies the view-model key string, failing with a NullPointerException if it is null.
 */
package app.di;

import dagger.internal.Preconditions;

public final class TransferLineLocationViewModelKey {
    public static String getKey() {
        return Preconditions.checkNotNullFromProvides(ViewModelClassNames.getViewModelClassName());
    }
}
