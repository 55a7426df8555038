/*
 * Concrete binding whose root is a CoordinatorLayout. It maps seven child IDs to array slots,
 * passes the resulting views to ConstraintToolbarBinding and tracks a single dirty flag.
 * Construction runs mapBindings and then invalidateAll(), which sets the flag to 1 and requests a
 * rebind. executeBindings() only clears the flag. setVariable and onFieldChange do nothing with
 * their arguments, so within this class only invalidateAll() marks the binding dirty again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.telvovex.recreatex.mstock.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class CoordinatorBinding extends ConstraintToolbarBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;
  @Nullable
  private static final SparseIntArray viewsWithIds = new SparseIntArray();
  /**
   * Starts with all bits set, so hasPendingBindings() reports pending work from the moment the
   * object exists.
   */
  private long dirtyFlags = -1L;
  // views
  @NonNull
  private final CoordinatorLayout coordinator;

  static {
    // Slots 1 to 7 hold the child IDs and slot 0 holds the root, which is why mapBindings is asked
    // for 8 slots.
    viewsWithIds.put(R.id.toolbar, 1);
    viewsWithIds.put(R.id.container, 2);
    viewsWithIds.put(R.id.fab_add_journal, 3);
    viewsWithIds.put(R.id.content, 4);
    viewsWithIds.put(R.id.layout_progress, 5);
    viewsWithIds.put(R.id.layout_hint, 6);
    viewsWithIds.put(R.id.progress_view, 7);
  }

  public CoordinatorBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
  }
  private CoordinatorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent's parameter order. Slot 2 (container) is the ConstraintLayout
    // and 4 (content) the FrameLayout. Slot 3 is the floating action button, 6 (layout_hint) and 5
    // (layout_progress) are the two plain views, 7 (progress_view) is the animation view, and 1 is
    // the toolbar.
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[2]
        , (FrameLayout) bindings[4]
        , (FloatingActionButton) bindings[3]
        , (View) bindings[6]
        , (View) bindings[5]
        , (LottieAnimationView) bindings[7]
        , (androidx.appcompat.widget.Toolbar) bindings[1]
        );
    this.coordinator = (CoordinatorLayout) bindings[0];
    // Clears the root's plain tag once mapBindings has read it, before setRootTag records this
    // binding on the root.
    this.coordinator.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * The flag is written under the lock, and requestRebind() is called after the lock is released.
   */
  public void invalidateAll() {
    synchronized(this) {
        // Replaces whatever value the flag held, including the initial -1, with 1. requestRebind()
        // then asks the library to schedule executeBindings().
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
    // True from construction or invalidateAll() until executeBindings() clears the flags.
    synchronized(this) {
        if (this.dirtyFlags != 0) {
            return true;
        }
    }
    return false;
}

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns true for every variableId but neither stores the value nor marks anything dirty.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
