/*
 * Abstract binding for a selectable card holding a radio button, whose text comes from a
 * TransferLine given through setItem. It inflates layout item_select_warehouse, and
 * RadioItemBindingImpl writes the line's name into the button on rebind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telvovex.recreatex.mstock.R;
import com.telvovex.recreatex.mstock.custom_views.CustomRadioButton;

import app.warehouse.TransferLine;

public abstract class RadioItemBinding extends ViewDataBinding {
  public final CardView card;

  public final CustomRadioButton radio;

  /**
   * Written by setItem and read at rebind. A null item leaves the button text null.
   */
  protected TransferLine item;

  protected RadioItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView card, CustomRadioButton radio) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.radio = radio;
  }

  public abstract void setItem(TransferLine item);

  public static RadioItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Inflates with the default binding component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RadioItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    return (RadioItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_select_warehouse, root, attachToRoot, bindingComponent);
  }
}
