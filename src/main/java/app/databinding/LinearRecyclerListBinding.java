/*
 * Abstract binding base for the fragment_home layout that exposes its LinearLayout root and
 * RecyclerView as public fields and inflates the layout through the data binding library. The
 * three-argument inflate supplies the default component and defers to the four-argument form,
 * which calls inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telvovex.recreatex.mstock.R;

public abstract class LinearRecyclerListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RecyclerView recyclerView;

  protected LinearRecyclerListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout root, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    // Subclasses pass the root in here, so the public root field is set before their own
    // constructor bodies use it.
    this.root = root;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static LinearRecyclerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LinearRecyclerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches to root only when attachToRoot is true and returns the binding the library maps to
    // fragment_home.
    return inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }
}
