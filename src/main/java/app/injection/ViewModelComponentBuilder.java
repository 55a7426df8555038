/*
 * Chainable builder: withViewModelStoreOwner returns the builder, and getComponent yields a Hilt
 * ViewModelComponent.
 */
package app.injection;

import androidx.lifecycle.ViewModelStoreOwner;

public interface ViewModelComponentBuilder {
  ViewModelComponentBuilder withViewModelStoreOwner(ViewModelStoreOwner owner);
  dagger.hilt.android.components.ViewModelComponent getComponent();
}
