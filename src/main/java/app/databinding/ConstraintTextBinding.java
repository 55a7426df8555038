/*
 * Binds the dialog_required_update layout without the data binding runtime. inflate() builds the
 * view tree, and bind() looks up nine required children by ID, keeping five text views as public
 * fields and the root for getRoot(). bind() checks the children in a fixed order and stops at the
 * first missing one, throwing a NullPointerException that names it. Beyond these final references
 * the object holds no state.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.telvovex.recreatex.mstock.R;
import com.telvovex.recreatex.mstock.custom_views.CustomTextView;

public final class ConstraintTextBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView fifthText;

  @NonNull
  public final CustomTextView firstText;

  @NonNull
  public final CustomTextView fourthText;

  @NonNull
  public final CustomTextView secondText;

  @NonNull
  public final CustomTextView thirdText;

  /**
   * Private, so instances come only from bind(), which has already checked that every argument is
   * non-null.
   */
  private ConstraintTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline divider, @NonNull ImageView imageView, @NonNull CustomTextView leadingText,
      @NonNull CustomTextView firstText, @NonNull CustomTextView secondText,
      @NonNull CustomTextView thirdText, @NonNull CustomTextView trailingText,
      @NonNull CustomTextView fourthText, @NonNull CustomTextView fifthText) {
    this.rootView = rootView;
    this.fifthText = fifthText;
    this.firstText = firstText;
    this.fourthText = fourthText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstraintTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view by hand, so root is the inflated layout
    // itself; LayoutInflater would return parent instead if asked to attach. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_required_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConstraintTextBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block sends every failed lookup to one error path. id is set before each
    // lookup, so on failure it holds the ID of the view that was not found. For example, if
    // divider and updateImage are found but leadingText is not, id is R.id.leadingText when the
    // block exits.
    missingId: {
      id = R.id.divider;
      Guideline divider = ViewBindings.findChildViewById(rootView, R.id.divider);
      if (divider != null) {
        id = R.id.updateImage;
        ImageView imageView = ViewBindings.findChildViewById(rootView, R.id.updateImage);
        if (imageView != null) {
          id = R.id.leadingText;
          CustomTextView leadingText = ViewBindings.findChildViewById(rootView, R.id.leadingText);
          if (leadingText != null) {
            id = R.id.firstText;
            CustomTextView firstText = ViewBindings.findChildViewById(rootView, R.id.firstText);
            if (firstText != null) {
              id = R.id.secondText;
              CustomTextView secondText = ViewBindings.findChildViewById(rootView, R.id.secondText);
              if (secondText != null) {
                id = R.id.thirdText;
                CustomTextView thirdText = ViewBindings.findChildViewById(rootView, R.id.thirdText);
                if (thirdText != null) {
                  id = R.id.trailingText;
                  CustomTextView trailingText = ViewBindings.findChildViewById(rootView, R.id.trailingText);
                  if (trailingText != null) {
                    id = R.id.fourthText;
                    CustomTextView fourthText = ViewBindings.findChildViewById(rootView, R.id.fourthText);
                    if (fourthText != null) {
                      id = R.id.fifthText;
                      CustomTextView fifthText = ViewBindings.findChildViewById(rootView, R.id.fifthText);
                      if (fifthText != null) {
                        // Reached only when all nine lookups succeeded. rootView is cast to
                        // ConstraintLayout here, so a root of any other type throws
                        // ClassCastException.
                        return new ConstraintTextBinding((ConstraintLayout) rootView, divider,
                            imageView, leadingText, firstText, secondText, thirdText, trailingText,
                            fourthText, fifthText);
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
      // Reached only when a lookup returned null, since the success path returns from inside the
      // nested checks.
      break missingId;
    }
    // getResourceName turns the stored numeric ID into its full resource name for the message. It
    // throws Resources.NotFoundException if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
