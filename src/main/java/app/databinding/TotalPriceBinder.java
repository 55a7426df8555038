/*
 * Checks that a view, used as a LinearLayout, has a child with id qty. If the child is found it
 * returns a new binder; if not it throws NullPointerException naming the id's resource.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.telvovex.recreatex.mstock.R;
import com.telvovex.recreatex.mstock.custom_views.CustomTextView;

public final class TotalPriceBinder {

  private TotalPriceBinder(LinearLayout rootView, LinearLayout container,
      CustomTextView totalPrice) {
  }

  public static TotalPriceBinder bind(final View rootView) {
    // rootView must be a LinearLayout, or this cast throws ClassCastException.
    final LinearLayout container = (LinearLayout) rootView;
    int id;
    // The labeled block lets a failed lookup break out to the shared error path below, which turns
    // the id into its resource name for the message.
    missingId: {
      id = R.id.qty;
      CustomTextView totalPrice = ViewBindings.findChildViewById(rootView, id);
      if (totalPrice == null) {
        break missingId;
      }

      return new TotalPriceBinder((LinearLayout) rootView, container, totalPrice);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
