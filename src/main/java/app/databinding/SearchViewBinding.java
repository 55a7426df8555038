/*
 * Abstract ViewDataBinding base whose constructor takes twelve views after the component, root and
 * local-field count. Only those first three are passed to ViewDataBinding, and the class declares
 * no fields or methods of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telvovex.recreatex.mstock.custom_views.CustomAutoCompleteTextView;
import com.telvovex.recreatex.mstock.custom_views.CustomButton;
import com.telvovex.recreatex.mstock.custom_views.CustomEditText;
import com.telvovex.recreatex.mstock.custom_views.EmptyListView;

public abstract class SearchViewBinding extends ViewDataBinding {
  protected SearchViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomAutoCompleteTextView autoCompleteText, CustomButton searchButton, FrameLayout barLayout,
      CustomEditText editText, EmptyListView emptyList, AppCompatImageView imageView,
      RecyclerView recyclerView, LinearLayout statusLayout, LinearLayout subtitleLayout,
      LinearLayout titleLayout, ScrollView scroll, AppCompatSpinner spinner) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
