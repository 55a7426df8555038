/*
 * Checks that a RelativeLayout view has four required text children with the IDs
 * description_transfer, labelActionScan, labelLocation and title. It returns a binding object when
 * all four are found, and otherwise throws a NullPointerException naming the first one missing.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.telvovex.recreatex.mstock.R;
import com.telvovex.recreatex.mstock.custom_views.CustomTextView;

public final class RelativeTextBinding {
  private RelativeTextBinding(@NonNull RelativeLayout root,
      @NonNull CustomTextView firstText, @NonNull CustomTextView secondText,
      @NonNull CustomTextView thirdText, @NonNull CustomTextView fourthText) {
  }

  @NonNull
  public static RelativeTextBinding bind(@NonNull View view) {
    // id is updated before each lookup, so when a lookup fails it still names that view. For
    // example, if labelLocation is missing, the message carries its resource name.
    int id = R.id.description_transfer;
    CustomTextView firstText = ViewBindings.findChildViewById(view, R.id.description_transfer);
    if (firstText != null) {
      id = R.id.labelActionScan;
      CustomTextView secondText = ViewBindings.findChildViewById(view, R.id.labelActionScan);
      if (secondText != null) {
        id = R.id.labelLocation;
        CustomTextView thirdText = ViewBindings.findChildViewById(view, R.id.labelLocation);
        if (thirdText != null) {
          id = R.id.title;
          CustomTextView fourthText = ViewBindings.findChildViewById(view, R.id.title);
          if (fourthText != null) {
            // The cast throws ClassCastException if view is not a RelativeLayout.
            return new RelativeTextBinding((RelativeLayout) view, firstText, secondText, thirdText, fourthText);
          }
        }
      }
    }
    // Reached only when one of the four lookups returned null.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
