package com.telvovex.recreatex.mstock.nav_drawer.tutorialslide.fragment;

/**
 * Implemented by the object generatedComponent() returns. HiltTutorialSlideFragmentBase.injectFragment casts to
 * this type.
 */
public interface TutorialSlideFragmentInjector {

    /** Injects the dependencies. */
    void inject(TutorialSlideFragment fragment);
}
