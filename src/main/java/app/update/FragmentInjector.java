/*
 * Injection entry point that the Hilt base fragment casts its generated component to.
 */
package app.update;

public interface FragmentInjector {
    void inject(ForceUpdateFragment fragment);
}
