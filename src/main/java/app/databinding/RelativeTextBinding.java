package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.telvovex.recreatex.mstock.custom_views.CustomTextView;

public final class RelativeTextBinding {
  private RelativeTextBinding(@NonNull RelativeLayout root,
      @NonNull CustomTextView firstText, @NonNull CustomTextView secondText,
      @NonNull CustomTextView thirdText, @NonNull CustomTextView fourthText) {
  }

  @NonNull
  public static RelativeTextBinding bind(@NonNull View view) {
    // id always holds the ID being looked up, so when a lookup fails it names the first missing
    // child in lookup order.
    int id = 2131362444;
    CustomTextView firstText = ViewBindings.findChildViewById(view, 2131362444);
    if (firstText != null) {
      id = 2131362450;
      CustomTextView secondText = ViewBindings.findChildViewById(view, 2131362450);
      if (secondText != null) {
        id = 2131362452;
        CustomTextView thirdText = ViewBindings.findChildViewById(view, 2131362452);
        if (thirdText != null) {
          id = 2131362470;
          CustomTextView fourthText = ViewBindings.findChildViewById(view, 2131362470);
          if (fourthText != null) {
            // The root view must be a RelativeLayout. Any other type throws ClassCastException.
            return new RelativeTextBinding((RelativeLayout) view, firstText, secondText, thirdText, fourthText);
          }
        }
      }
    }
    // Reached only when a required child is absent.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
