/*
 * Concrete binding for a LinearLayout root that holds one RecyclerView with ID
 * rv_pending_articles. The list is passed up to RecyclerOnlyBinding while the root stays in a
 * private field. Its one dirty flag is set to 1 by invalidateAll() at the end of construction and
 * cleared by executeBindings(), which updates no views. setVariable and onFieldChange leave the
 * flag untouched.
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

public class LinearSingleRecyclerBinding extends RecyclerOnlyBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;
  @Nullable
  private static final SparseIntArray viewsWithIds = new SparseIntArray();
  /**
   * Starts with all bits set, so hasPendingBindings() is true before the first executeBindings().
   */
  private long dirtyFlags = -1L;
  // views
  @NonNull
  private final LinearLayout root;

  static {
    viewsWithIds.put(R.id.rv_pending_articles, 1);
  }

  public LinearSingleRecyclerBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills two slots: the root at 0 and rv_pending_articles at 1, as listed in
    // viewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
  }
  private LinearSingleRecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[1]
        );
    this.root = (LinearLayout) bindings[0];
    // Clears the root's plain tag after mapBindings has used it, then setRootTag stores this
    // binding on the root view.
    this.root.setTag(null);
    setRootTag(root);
    // Runs last, so the rebind it requests sees a fully built object. It changes dirtyFlags from
    // -1 to 1.
    invalidateAll();
  }

  /**
   * Sets the dirty bit under the lock, then calls requestRebind() after release.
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
    // Accepts any variableId and returns true without storing the value.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
