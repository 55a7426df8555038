/*
 * Injection entry point that BaseHiltFragment casts its generated component to and calls.
 */
package app.scanner;

public interface ScannerFragmentInjector {
    void inject(ScannerFragment fragment);
}
