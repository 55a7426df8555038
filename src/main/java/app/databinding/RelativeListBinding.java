/*
 * Concrete binding for a RelativeLayout root with six child views. It maps their IDs to array
 * slots, passes all six views to SearchListBinding and tracks one dirty flag. The flag goes from
 * -1 to 1 in invalidateAll() during construction and to 0 in executeBindings(), which updates no
 * views. setVariable and onFieldChange leave it unchanged.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telvovex.recreatex.mstock.R;
import com.telvovex.recreatex.mstock.custom_views.CustomEditText;
import com.telvovex.recreatex.mstock.custom_views.CustomTextView;

public class RelativeListBinding extends SearchListBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;
  @Nullable
  private static final SparseIntArray viewsWithIds = new SparseIntArray();
  /**
   * All bits are set initially, so hasPendingBindings() is true before the first
   * executeBindings() call.
   */
  private long dirtyFlags = -1L;
  // views
  @NonNull
  private final RelativeLayout root;

  static {
    // Slots 1 to 6 hold the child IDs, with 0 left for the root, so mapBindings is asked for 7
    // slots.
    viewsWithIds.put(R.id.linearLayout, 1);
    viewsWithIds.put(R.id.title, 2);
    viewsWithIds.put(R.id.editText, 3);
    viewsWithIds.put(R.id.imageView, 4);
    viewsWithIds.put(R.id.recyclerView, 5);
    viewsWithIds.put(R.id.child_container, 6);
  }

  public RelativeListBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
  }
  private RelativeListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The order follows SearchListBinding's parameters, not slot numbers. child_container (6)
    // becomes frame, then editText (3), imageView (4), linearLayout (1) and recyclerView (5), and
    // title (2) becomes textView.
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[6]
        , (CustomEditText) bindings[3]
        , (ImageView) bindings[4]
        , (LinearLayout) bindings[1]
        , (RecyclerView) bindings[5]
        , (CustomTextView) bindings[2]
        );
    this.root = (RelativeLayout) bindings[0];
    // Clears the root's plain tag after mapBindings has used it; setRootTag then records this
    // binding on the root.
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Sets the single dirty bit under the lock. requestRebind() runs outside it.
   */
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites any earlier value, such as the initial -1, with exactly 1.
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
    // Returns true for any variableId; nothing is stored and no rebind is requested.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
