/*
 * A contract whose single method yields a Hilt ActivityRetainedComponent.
 */
package app.injection;

public interface ComponentBuilder {
  dagger.hilt.android.components.ActivityRetainedComponent getComponent();
}
