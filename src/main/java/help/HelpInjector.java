package help;

/**
 * Implemented by the generated component. HiltBaseFragment.inject calls it once per fragment.
 */
public interface HelpInjector {
    void inject(HelpFragment helpFragment);
}
