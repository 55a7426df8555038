package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telvovex.recreatex.mstock.custom_views.CustomButton;
import com.telvovex.recreatex.mstock.custom_views.CustomRadioButton;
import com.telvovex.recreatex.mstock.custom_views.CustomTextView;

/**
 * Abstract base for a form with two cards, two radio buttons and a list. Subclasses pass views
 * cast from the mapBindings array.
 */
public abstract class CardFormBinding extends ViewDataBinding {
  @NonNull
  public final CustomButton actionButton;

  @NonNull
  public final CardView firstCard;

  @NonNull
  public final CardView secondCard;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final CustomRadioButton firstRadio;

  @NonNull
  public final CustomRadioButton secondRadio;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CustomTextView titleText;

  @NonNull
  public final CustomTextView subtitleText;

  @NonNull
  public final View divider;

  protected CardFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomButton actionButton, CardView firstCard, CardView secondCard, ImageView imageView,
      LinearLayout listContainer, CustomRadioButton firstRadio, CustomRadioButton secondRadio,
      RecyclerView recyclerView, ConstraintLayout rootLayout, CustomTextView captionText,
      CustomTextView titleText, CustomTextView subtitleText, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.firstCard = firstCard;
    this.secondCard = secondCard;
    this.listContainer = listContainer;
    this.firstRadio = firstRadio;
    this.secondRadio = secondRadio;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.divider = divider;
  }

  /**
   * Uses the default binding component, which is null unless one was registered through
   * DataBindingUtil.
   */
  @NonNull
  public static CardFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are forwarded unchanged to inflateInternal for this layout resource.
    return inflateInternal(inflater, 2131558460, root, attachToRoot, component);
  }
}
