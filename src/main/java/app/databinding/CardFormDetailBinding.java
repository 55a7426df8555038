/*
 * Concrete binding for the transfer-form views. It locates thirteen child views plus the root
 * ConstraintLayout through a static ID-to-slot table, hands them to CardFormBinding and tracks one
 * dirty flag. The flag starts with all bits set, becomes 1 in invalidateAll() during construction,
 * and returns to 0 when executeBindings() runs. executeBindings() sets no view properties. Within
 * this class only invalidateAll() sets the flag again, because setVariable and onFieldChange leave
 * it untouched.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telvovex.recreatex.mstock.R;
import com.telvovex.recreatex.mstock.custom_views.CustomButton;
import com.telvovex.recreatex.mstock.custom_views.CustomRadioButton;
import com.telvovex.recreatex.mstock.custom_views.CustomTextView;

public class CardFormDetailBinding extends CardFormBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;
  @Nullable
  private static final SparseIntArray viewsWithIds = new SparseIntArray();
  /**
   * Starts with all bits set, so hasPendingBindings() returns true before the first
   * executeBindings().
   */
  private long dirtyFlags = -1L;
  // views
  @NonNull
  private final ConstraintLayout root;

  static {
    // Each view ID maps to its slot in the bindings array read by the constructor. Slot 0 is left
    // for the root, so child slots run from 1 to 13 and the array needs 14 entries. Changing a
    // slot number here means changing the matching index in the constructor.
    viewsWithIds.put(R.id.selectionHeader, 1);
    viewsWithIds.put(R.id.transferArrow, 2);
    viewsWithIds.put(R.id.fromToLabel, 3);
    viewsWithIds.put(R.id.fromWarehouseName, 4);
    viewsWithIds.put(R.id.summaryLayout, 5);
    viewsWithIds.put(R.id.toWarehouseName, 6);
    viewsWithIds.put(R.id.progressBar, 7);
    viewsWithIds.put(R.id.fromWarehouseLayout, 8);
    viewsWithIds.put(R.id.firstRadio, 9);
    viewsWithIds.put(R.id.toWarehouseLayout, 10);
    viewsWithIds.put(R.id.secondRadio, 11);
    viewsWithIds.put(R.id.recyclerView, 12);
    viewsWithIds.put(R.id.actionButton, 13);
  }

  public CardFormDetailBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the inflated tree and returns a 14-slot array with each ID from
    // viewsWithIds at its mapped index, and the constructor reads the root from slot 0. The count
    // must stay one more than the highest slot used.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includes, viewsWithIds));
  }
  private CardFormDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 0 local fields, since no observable fields are tracked, then the views in the
    // parent's parameter order rather than slot order. For example, slot 12, found by the ID
    // recyclerView, becomes warehouseList, and slot 13 becomes actionButton.
    super(bindingComponent, root, 0
        , (CustomButton) bindings[13]
        , (CardView) bindings[8]
        , (CardView) bindings[10]
        , (ImageView) bindings[2]
        , (LinearLayout) bindings[1]
        , (CustomRadioButton) bindings[9]
        , (CustomRadioButton) bindings[11]
        , (RecyclerView) bindings[12]
        , (ConstraintLayout) bindings[5]
        , (CustomTextView) bindings[3]
        , (CustomTextView) bindings[4]
        , (CustomTextView) bindings[6]
        , (View) bindings[7]
        );
    this.root = (ConstraintLayout) bindings[0];
    // Clears the root's plain tag after mapBindings has used it. setRootTag then records this
    // binding on the root view so the library can find it from that view.
    this.root.setTag(null);
    setRootTag(root);
    // Moves dirtyFlags from -1 to 1 and schedules a rebind, so the first executeBindings() after
    // construction clears the flag to 0.
    invalidateAll();
  }

  /**
   * The flag is written under the lock. requestRebind() is called after release.
   */
  public void invalidateAll() {
    synchronized(this) {
        this.dirtyFlags = 0x1L;
    }
    requestRebind();
}

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Only clears the flag and updates no view. From here on, hasPendingBindings() returns
        // false until invalidateAll() runs again.
        this.dirtyFlags = 0;
    }
}

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (this.dirtyFlags != 0) {
            return true;
        }
    }
    return false;
}

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Accepts any variableId and returns true without storing the value or touching dirtyFlags.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returning false means a change reported for any local field never marks the binding dirty.
    return false;
  }
}
