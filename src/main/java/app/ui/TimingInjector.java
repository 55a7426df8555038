/*
 * Sets the package-private timingHelper, which TrackedFragmentBase's vibration and sound signals
 * use.
 */
package app.ui;

import app.timing.TimingHelper;

public final class TimingInjector {
  public static void setTimingHelper(TrackedFragmentBase fragment, TimingHelper timingHelper) {
    fragment.timingHelper = timingHelper;
  }
}
