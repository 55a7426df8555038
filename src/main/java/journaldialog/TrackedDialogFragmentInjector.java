package journaldialog;

/**
 * TrackedDialogFragment.inject() casts its component to this for member injection.
 */
public interface TrackedDialogFragmentInjector {
    void inject(TrackedDialogFragment fragment);
}
