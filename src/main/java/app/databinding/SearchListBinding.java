/*
 * Abstract binding base for the location_bottomsheet layout. Its constructor receives six child
 * views from a subclass and stores five of them in public fields. The static inflate methods
 * create the binding through the data binding library: the three-argument form supplies the
 * default component before calling the four-argument form, which calls inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telvovex.recreatex.mstock.R;
import com.telvovex.recreatex.mstock.custom_views.CustomEditText;
import com.telvovex.recreatex.mstock.custom_views.CustomTextView;

public abstract class SearchListBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final CustomEditText editText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CustomTextView textView;

  /**
   * Subclasses must pass the views in this parameter order, which differs from the order of their
   * slot numbers.
   */
  protected SearchListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frame, CustomEditText editText, ImageView imageView, LinearLayout linearLayout,
      RecyclerView recyclerView, CustomTextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frame = frame;
    this.editText = editText;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.textView = textView;
  }

  @NonNull
  public static SearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Attaches the inflated layout to root only when attachToRoot is true and returns the binding
    // the library maps to location_bottomsheet.
    return inflateInternal(inflater, R.layout.location_bottomsheet, root, attachToRoot, component);
  }
}
