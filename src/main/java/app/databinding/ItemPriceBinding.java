/*
 * Abstract binding for a row with a name view and a price view, fed a Journal through setItem. The
 * concrete class turns the journal's article stock count into the price text. Inflation uses
 * layout item_select_location.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.journal.Journal;

import com.telvovex.recreatex.mstock.R;
import com.telvovex.recreatex.mstock.custom_views.CustomTextView;

public abstract class ItemPriceBinding extends ViewDataBinding {
  public final CustomTextView name;

  public final CustomTextView price;

  /**
   * Written by setItem in ItemPriceBindingImpl and read there at rebind time. It may be null.
   */
  protected Journal item;

  protected ItemPriceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTextView name, CustomTextView price) {
    super(_bindingComponent, _root, _localFieldCount);
    this.name = name;
    this.price = price;
  }

  /**
   * ItemPriceBindingImpl stores the item and schedules a rebind rather than writing the views at
   * once.
   */
  public abstract void setItem(Journal item);

  public static ItemPriceBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPriceBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    // The cast fails if this layout's generated binding is not an ItemPriceBinding.
    return (ItemPriceBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_select_location, root, attachToRoot, bindingComponent);
  }
}
