/*
 * Abstract data-binding base for a header row, exposing an icon, a title, a subtitle and a
 * container as public final fields. Its static inflate methods build the concrete binding from
 * layout item_journal_type, and ItemHeaderBindingImpl supplies the view lookup.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telvovex.recreatex.mstock.R;
import com.telvovex.recreatex.mstock.custom_views.CustomTextView;

public abstract class ItemHeaderBinding extends ViewDataBinding {
  public final ImageView icon;

  public final CustomTextView subtitle;

  public final CustomTextView title;

  public final LinearLayout container;

  /**
   * The parameter order (icon, container, title, subtitle) differs from the field order.
   * ItemHeaderBindingImpl passes slots 2, 1, 4, 3 in that order.
   */
  protected ItemHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, LinearLayout container, CustomTextView title, CustomTextView subtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.container = container;
    this.title = title;
    this.subtitle = subtitle;
  }

  public static ItemHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Passes the process-wide default DataBindingComponent from DataBindingUtil, which is null if
    // none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    // The cast fails with ClassCastException if the binding generated for this layout is not an
    // ItemHeaderBinding.
    return (ItemHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_journal_type, root, attachToRoot, bindingComponent);
  }
}
