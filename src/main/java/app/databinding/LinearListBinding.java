/*
 * Concrete binding for a LinearLayout that holds one RecyclerView with ID rv_journals. The
 * constructor maps that view to slot 1, passes the root and list to LinearRecyclerListBinding,
 * then marks itself dirty. The single dirty flag goes to 1 in invalidateAll() and back to 0 in
 * executeBindings(), which updates no views.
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

public class LinearListBinding extends LinearRecyclerListBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;
  @Nullable
  private static final SparseIntArray viewsWithIds = new SparseIntArray();
  /**
   * All bits are set initially, so hasPendingBindings() is true until the first executeBindings().
   */
  private long dirtyFlags = -1L;

  static {
    viewsWithIds.put(R.id.rv_journals, 1);
  }

  public LinearListBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
  }
  private LinearListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The root from slot 0 is passed up rather than kept here, so the parent's public root field
    // is the one used below, and it is set only once super() returns.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[0]
        , (RecyclerView) bindings[1]
        );
    // this.root is the parent's field, so this line relies on the super() call above having filled
    // it.
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Writes the flag under the lock, then calls requestRebind() outside it.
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
    // Any variableId is accepted and ignored, and true is returned.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
