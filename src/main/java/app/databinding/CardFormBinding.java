/*
 * Holds thirteen final references to the views of the fragment_create_inventory_journal layout and
 * creates bindings for that layout through the data binding library. A subclass constructor
 * supplies the views. The three-argument inflate fills in the library's default component and
 * hands off to the four-argument form, which passes the layout resource to inflateInternal. After
 * inflation, callers reach the views through these public fields, and the class keeps no other
 * state of its own.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telvovex.recreatex.mstock.R;
import com.telvovex.recreatex.mstock.custom_views.CustomButton;
import com.telvovex.recreatex.mstock.custom_views.CustomRadioButton;
import com.telvovex.recreatex.mstock.custom_views.CustomTextView;

public abstract class CardFormBinding extends ViewDataBinding {
  @NonNull
  public final CustomButton actionButton;

  @NonNull
  public final CardView fromWarehouseLayout;

  @NonNull
  public final CardView toWarehouseLayout;

  @NonNull
  public final ImageView transferArrow;

  @NonNull
  public final LinearLayout selectionHeader;

  @NonNull
  public final CustomRadioButton firstRadio;

  @NonNull
  public final CustomRadioButton secondRadio;

  @NonNull
  public final RecyclerView warehouseList;

  @NonNull
  public final ConstraintLayout summaryLayout;

  @NonNull
  public final CustomTextView fromToLabel;

  @NonNull
  public final CustomTextView fromWarehouseName;

  @NonNull
  public final CustomTextView toWarehouseName;

  @NonNull
  public final View progressBar;

  protected CardFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomButton actionButton, CardView fromWarehouseLayout, CardView toWarehouseLayout,
      ImageView transferArrow, LinearLayout selectionHeader, CustomRadioButton firstRadio,
      CustomRadioButton secondRadio, RecyclerView warehouseList, ConstraintLayout summaryLayout,
      CustomTextView fromToLabel, CustomTextView fromWarehouseName, CustomTextView toWarehouseName,
      View progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.fromWarehouseLayout = fromWarehouseLayout;
    this.toWarehouseLayout = toWarehouseLayout;
    this.transferArrow = transferArrow;
    this.selectionHeader = selectionHeader;
    this.firstRadio = firstRadio;
    this.secondRadio = secondRadio;
    this.warehouseList = warehouseList;
    this.summaryLayout = summaryLayout;
    this.fromToLabel = fromToLabel;
    this.fromWarehouseName = fromWarehouseName;
    this.toWarehouseName = toWarehouseName;
    this.progressBar = progressBar;
  }

  @NonNull
  public static CardFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil.getDefaultComponent() as the component, so this call behaves like the
    // four-argument inflate with the app-wide default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_create_inventory_journal into root, attaching it only when
    // attachToRoot is true. It returns the binding the library maps to that layout, typed as this
    // class.
    return inflateInternal(inflater, R.layout.fragment_create_inventory_journal, root, attachToRoot, component);
  }
}
