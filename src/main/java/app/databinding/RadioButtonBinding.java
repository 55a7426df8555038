/*
 * Abstract binding for a single radio button inflated from layout
 * item_simple_single_choice_dialog. It exposes the button as the radio field and holds no
 * variables.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telvovex.recreatex.mstock.R;
import com.telvovex.recreatex.mstock.custom_views.CustomRadioButton;

public abstract class RadioButtonBinding extends ViewDataBinding {
  public final CustomRadioButton radio;

  protected RadioButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomRadioButton radio) {
    super(_bindingComponent, _root, _localFieldCount);
    this.radio = radio;
  }

  public static RadioButtonBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component and lets the four-argument overload do the
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RadioButtonBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    // With attachToRoot true the inflated view is added to root. The cast fails if the layout's
    // binding is not a RadioButtonBinding.
    return (RadioButtonBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_simple_single_choice_dialog, root, attachToRoot, bindingComponent);
  }
}
