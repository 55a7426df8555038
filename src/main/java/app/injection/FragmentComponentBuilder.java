/*
 * Chainable builder: withFragment returns the builder, and getComponent yields a Hilt
 * FragmentComponent.
 */
package app.injection;

import androidx.fragment.app.Fragment;

public interface FragmentComponentBuilder {
  FragmentComponentBuilder withFragment(Fragment fragment);
  dagger.hilt.android.components.FragmentComponent getComponent();
}
