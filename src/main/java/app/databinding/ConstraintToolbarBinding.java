/*
 * Abstract ViewDataBinding base whose constructor takes seven views, including a toolbar, a
 * floating action button and an animation view, after the component, root and local-field count,
 * and forwards only those first three to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class ConstraintToolbarBinding extends ViewDataBinding {
  protected ConstraintToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout layout, FrameLayout frame, FloatingActionButton fltButton, View statusBar,
      View toolbarBar, LottieAnimationView wave, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
