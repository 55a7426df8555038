/*
 * Chainable builder: withActivity returns the builder, and getComponent yields a Hilt
 * ActivityComponent.
 */
package app.injection;

import android.app.Activity;

public interface ActivityComponentBuilder {
  ActivityComponentBuilder withActivity(Activity activity);
  dagger.hilt.android.components.ActivityComponent getComponent();
}
