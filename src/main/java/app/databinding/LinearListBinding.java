package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class LinearListBinding extends LinearRecyclerListBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;
  @Nullable
  private static final SparseIntArray viewsWithIds = new SparseIntArray();
  /**
   * All bits are set initially, so m() is true until the first h().
   */
  private long dirtyFlags = -1L;

  static {
    // The RecyclerView's ID maps to slot 1, and slot 0 is the root.
    viewsWithIds.put(2131362279, 1);
  }

  public LinearListBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    // 2 is the array size: the root plus one tagged view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
  }
  private LinearListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[0]
        , (RecyclerView) bindings[1]
        );
    // root is the inherited field, already assigned by the superclass constructor from
    // bindings[0].
    this.root.setTag(null);
    setRootTag(root);
    markDirty();
  }

  /**
   * Writes the flag under the lock, then calls t() outside it.
   */
  public void markDirty() {
    synchronized(this) {
        this.dirtyFlags = 0x1L;
    }
    t();
}

  @Override
  protected void h() {
    // Only resets the flags.
    synchronized(this) {
        this.dirtyFlags = 0;
    }
}

  @Override
  public boolean m() {
    // True while any dirty bit is set.
    synchronized(this) {
        if (this.dirtyFlags != 0) {
            return true;
        }
    }
    return false;
}

}
