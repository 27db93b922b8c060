package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * There are two ConstraintLayouts. Only rootLayout is returned by getRoot; contentLayout is a
 * separate field.
 */
public final class LottieRowBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootLayout;
  @NonNull
  public final ConstraintLayout contentLayout;
  @NonNull
  public final ImageView iconImage;
  @NonNull
  public final LottieAnimationView progressAnimation;
  @NonNull
  public final ItemRowBinding toolbarInclude;

  /**
   * toolbarInclude is passed as a nested binding, not a view. rootLayout and contentLayout share a
   * type, so their order is unchecked.
   */
  public LottieRowBinding(@NonNull ConstraintLayout rootLayout , @NonNull ConstraintLayout contentLayout , @NonNull ImageView iconImage , @NonNull LottieAnimationView progressAnimation , @NonNull ItemRowBinding toolbarInclude) {
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.iconImage = iconImage;
    this.progressAnimation = progressAnimation;
    this.toolbarInclude = toolbarInclude;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootLayout;
  }

}
