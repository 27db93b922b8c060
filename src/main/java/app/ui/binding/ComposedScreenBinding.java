package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.yalantis.ucrop.view.UCropView;

/**
 * Eighteen views from one layout, including a RecyclerView and a UCropView. getRoot returns
 * rootLayout; footerLayout is a second ConstraintLayout held separately.
 */
public final class ComposedScreenBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootLayout;
  @NonNull
  public final RecyclerView itemList;
  @NonNull
  public final LinearLayout actionBar;
  @NonNull
  public final ImageView iconImage;
  @NonNull
  public final View overlayView;
  @NonNull
  public final FrameLayout frameOne;
  @NonNull
  public final FrameLayout frameTwo;
  @NonNull
  public final ProgressBar loadingSpinner;
  @NonNull
  public final View shadowView;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final TextView subtitleText;
  @NonNull
  public final TextView labelOne;
  @NonNull
  public final TextView labelTwo;
  @NonNull
  public final TextView labelThree;
  @NonNull
  public final UCropView cropView;
  @NonNull
  public final View dividerOne;
  @NonNull
  public final View dividerTwo;
  @NonNull
  public final ConstraintLayout footerLayout;

  /**
   * Argument order matches field order. Several same-type runs can be swapped without a compile
   * error: titleText through labelThree, frameOne and frameTwo, and overlayView, shadowView and
   * the dividers. Keep this order exactly.
   */
  public ComposedScreenBinding(@NonNull ConstraintLayout rootLayout , @NonNull RecyclerView itemList , @NonNull LinearLayout actionBar , @NonNull ImageView iconImage , @NonNull View overlayView , @NonNull FrameLayout frameOne , @NonNull FrameLayout frameTwo , @NonNull ProgressBar loadingSpinner , @NonNull View shadowView , @NonNull TextView titleText , @NonNull TextView subtitleText , @NonNull TextView labelOne , @NonNull TextView labelTwo , @NonNull TextView labelThree , @NonNull UCropView cropView , @NonNull View dividerOne , @NonNull View dividerTwo , @NonNull ConstraintLayout footerLayout) {
    this.rootLayout = rootLayout;
    this.itemList = itemList;
    this.actionBar = actionBar;
    this.iconImage = iconImage;
    this.overlayView = overlayView;
    this.frameOne = frameOne;
    this.frameTwo = frameTwo;
    this.loadingSpinner = loadingSpinner;
    this.shadowView = shadowView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.cropView = cropView;
    this.dividerOne = dividerOne;
    this.dividerTwo = dividerTwo;
    this.footerLayout = footerLayout;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootLayout;
  }

}
