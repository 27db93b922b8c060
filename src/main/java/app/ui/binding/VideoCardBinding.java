package app.ui.binding;

import ai.art.generator.paint.draw.photo.ui.customview.GradientBorderView;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Eighteen views, including two GradientBorderViews and a LottieAnimationView. The constructor
 * accepts only those exact classes for these slots.
 */
public final class VideoCardBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootLayout;
  @NonNull
  public final ImageView thumbnailImage;
  @NonNull
  public final ImageView playIcon;
  @NonNull
  public final LottieAnimationView loadingAnimation;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final TextView subtitleText;
  @NonNull
  public final GradientBorderView borderView;
  @NonNull
  public final ImageView badgeImage;
  @NonNull
  public final TextView durationText;
  @NonNull
  public final GradientBorderView highlightBorder;
  @NonNull
  public final ImageView avatarImage;
  @NonNull
  public final TextView authorText;
  @NonNull
  public final TextView dateText;
  @NonNull
  public final View dividerOne;
  @NonNull
  public final View dividerTwo;
  @NonNull
  public final View dividerThree;
  @NonNull
  public final View dividerFour;
  @NonNull
  public final View dividerFive;

  /**
   * Argument order matches field order. borderView and highlightBorder share a type, as do the
   * four ImageViews, the five TextViews and the five dividers. Only position keeps each group
   * apart, so a swap compiles silently.
   */
  public VideoCardBinding(@NonNull ConstraintLayout rootLayout , @NonNull ImageView thumbnailImage , @NonNull ImageView playIcon , @NonNull LottieAnimationView loadingAnimation , @NonNull TextView titleText , @NonNull TextView subtitleText , @NonNull GradientBorderView borderView , @NonNull ImageView badgeImage , @NonNull TextView durationText , @NonNull GradientBorderView highlightBorder , @NonNull ImageView avatarImage , @NonNull TextView authorText , @NonNull TextView dateText , @NonNull View dividerOne , @NonNull View dividerTwo , @NonNull View dividerThree , @NonNull View dividerFour , @NonNull View dividerFive) {
    this.rootLayout = rootLayout;
    this.thumbnailImage = thumbnailImage;
    this.playIcon = playIcon;
    this.loadingAnimation = loadingAnimation;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.borderView = borderView;
    this.badgeImage = badgeImage;
    this.durationText = durationText;
    this.highlightBorder = highlightBorder;
    this.avatarImage = avatarImage;
    this.authorText = authorText;
    this.dateText = dateText;
    this.dividerOne = dividerOne;
    this.dividerTwo = dividerTwo;
    this.dividerThree = dividerThree;
    this.dividerFour = dividerFour;
    this.dividerFive = dividerFive;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootLayout;
  }

}
