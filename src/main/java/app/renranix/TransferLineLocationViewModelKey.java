package app.renranix;

public final class TransferLineLocationViewModelKey implements ud.a_2 {
    public static String getKey() {
        // The key is derived from the view model class name string.
        return kd.b_2.d(ViewModelClassNames.getViewModelClassName());
    }
}
