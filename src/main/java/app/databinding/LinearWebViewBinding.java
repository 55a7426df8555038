/*
 * Concrete binding for a LinearLayout root containing one WebView with ID webView. It hands the
 * WebView to WebViewBinding and keeps the root privately. A dirty flag is set to 1 by
 * invalidateAll() at construction and reset to 0 by executeBindings(), which sets no view
 * properties.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telvovex.recreatex.mstock.R;

public class LinearWebViewBinding extends WebViewBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;
  @Nullable
  private static final SparseIntArray viewsWithIds = new SparseIntArray();
  /**
   * All bits are set initially, so hasPendingBindings() reports true until executeBindings()
   * clears them.
   */
  private long dirtyFlags = -1L;
  // views
  @NonNull
  private final LinearLayout root;

  static {
    viewsWithIds.put(R.id.webView, 1);
  }

  public LinearWebViewBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    // Asks mapBindings for two slots: slot 0 for the root and slot 1 for webView.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
  }
  private LinearWebViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 1 must hold a WebView, or this cast throws ClassCastException.
    super(bindingComponent, root, 0
        , (WebView) bindings[1]
        );
    this.root = (LinearLayout) bindings[0];
    this.root.setTag(null);
    setRootTag(root);
    // Moves dirtyFlags from -1 to 1 and requests a rebind. executeBindings() later sets it to 0,
    // after which hasPendingBindings() returns false.
    invalidateAll();
  }

  /**
   * Sets the dirty bit under the lock, then calls requestRebind() outside it.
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
    // Returns true for any variableId without storing it.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
