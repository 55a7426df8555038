/*
 * One method that fills a HelpFragment's injected members in place.
 */
package help;

/**
 * Implemented by the generated component. HiltBaseFragment.inject calls it once per fragment.
 */
public interface HelpFragmentInjector {
    void inject(HelpFragment helpFragment);
}
