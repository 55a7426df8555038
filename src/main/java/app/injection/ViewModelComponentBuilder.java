package app.injection;

import androidx.lifecycle.c0_2;

/**
 * Builder that takes a view-model store owner before it hands out its component.
 */
public interface ViewModelComponentBuilder {
  ViewModelComponentBuilder withViewModelStoreOwner(c0_2 owner);
  ed.d_2 getComponent();
}
