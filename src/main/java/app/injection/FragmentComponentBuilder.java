package app.injection;

import androidx.fragment.app.Fragment;

/**
 * Builder that takes a Fragment before it hands out its component.
 */
public interface FragmentComponentBuilder {
  FragmentComponentBuilder withFragment(Fragment fragment);
  ed.c_2 getComponent();
}
