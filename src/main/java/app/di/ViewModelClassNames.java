/*
 * Returns the fully qualified view-model class name used as a key.
 */
package app.di;

public final class ViewModelClassNames {
    public static String getViewModelClassName() {
        return "com.telvovex.recreatex.mstock.transfer_line_location.viewmodel.TransferLineLocationViewModel";
    }
}
