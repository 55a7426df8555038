package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Concrete binding with one tagged child. Slot 0 is the root and slot 1 is the RecyclerView.
 */
public class LinearRecyclerBinding extends RecyclerBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;
  @Nullable
  private static final SparseIntArray viewsWithIds = new SparseIntArray();
  /**
   * All bits are set initially, so m() is true until h() first runs.
   */
  private long dirtyFlags = -1L;
  // views
  @NonNull
  private final LinearLayout root;

  static {
    viewsWithIds.put(2131362281, 1);
  }

  public LinearRecyclerBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    // 2 is the array size: the root plus the single tagged RecyclerView.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
  }
  private LinearRecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[1]
        );
    this.root = (LinearLayout) bindings[0];
    // Tag is cleared before setRootTag stores this binding on the root.
    this.root.setTag(null);
    setRootTag(root);
    markDirty();
  }

  /**
   * Sets the dirty bit under the lock, then calls t() outside it.
   */
  public void markDirty() {
    synchronized(this) {
        this.dirtyFlags = 0x1L;
    }
    t();
}

  @Override
  protected void h() {
    // Only clears the flags.
    synchronized(this) {
        this.dirtyFlags = 0;
    }
}

  @Override
  public boolean m() {
    // True whenever any dirty bit is set.
    synchronized(this) {
        if (this.dirtyFlags != 0) {
            return true;
        }
    }
    return false;
}

}
