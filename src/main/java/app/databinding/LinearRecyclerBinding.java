/*
 * Concrete binding for a LinearLayout root and one RecyclerView with ID rv_reasons. It passes the
 * list to RecyclerBinding and keeps the root in its own private field. A single dirty flag is set
 * to 1 by invalidateAll() during construction and cleared to 0 by executeBindings(), which changes
 * no views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telvovex.recreatex.mstock.R;

public class LinearRecyclerBinding extends RecyclerBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;
  @Nullable
  private static final SparseIntArray viewsWithIds = new SparseIntArray();
  /**
   * All bits are set initially, so hasPendingBindings() is true until executeBindings() first runs.
   */
  private long dirtyFlags = -1L;
  // views
  @NonNull
  private final LinearLayout root;

  static {
    viewsWithIds.put(R.id.rv_reasons, 1);
  }

  public LinearRecyclerBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots are needed: 0 for the root and 1 for rv_reasons, the only ID in viewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
  }
  private LinearRecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[1]
        );
    // Reads the root from slot 0 into this class's own field. Its plain tag is then cleared, and
    // setRootTag records this binding on the view.
    this.root = (LinearLayout) bindings[0];
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Sets the dirty bit under the lock, then calls requestRebind() outside it.
   */
  public void invalidateAll() {
    synchronized(this) {
        this.dirtyFlags = 0x1L;
    }
    // Asks the library to schedule executeBindings(), which will reset the flag from 1 to 0.
    requestRebind();
}

  @Override
  protected void executeBindings() {
    synchronized(this) {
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
    // Returns true for any variableId without storing the value.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
