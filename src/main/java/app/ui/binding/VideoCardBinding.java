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

    /** The same view as the constructor's thumbnailImage; callers read it under this name. */
    @NonNull
    public final ImageView close;

    /** The same view as the constructor's playIcon; callers read it under this name. */
    @NonNull
    public final ImageView lightIv;

    /** The same view as the constructor's loadingAnimation; callers read it under this name. */
    @NonNull
    public final LottieAnimationView lottie;

    /** The same view as the constructor's titleText; callers read it under this name. */
    @NonNull
    public final TextView privacyPolicy;

    /** The same view as the constructor's subtitleText; callers read it under this name. */
    @NonNull
    public final TextView subBtnTry;

    /** The same view as the constructor's borderView; callers read it under this name. */
    @NonNull
    public final GradientBorderView subWeekCategory;

    /** The same view as the constructor's highlightBorder; callers read it under this name. */
    @NonNull
    public final GradientBorderView subYearCategory;

    /** The same view as the constructor's dateText; callers read it under this name. */
    @NonNull
    public final TextView userAgreement;

    /** The same view as the constructor's dividerOne; callers read it under this name. */
    @NonNull
    public final View view1;

    /** The same view as the constructor's dividerTwo; callers read it under this name. */
    @NonNull
    public final View view2;

    /** The same view as the constructor's dividerThree; callers read it under this name. */
    @NonNull
    public final View view3;

    /** The same view as the constructor's dividerFour; callers read it under this name. */
    @NonNull
    public final View view4;

    /** The same view as the constructor's dividerFive; callers read it under this name. */
    @NonNull
    public final View view5;

    /** The same view as the constructor's badgeImage; callers read it under this name. */
    @NonNull
    public final ImageView weekCheckIcon;

    /** The same view as the constructor's avatarImage; callers read it under this name. */
    @NonNull
    public final ImageView yearCheckIcon;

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
        this.close = thumbnailImage;
        this.lightIv = playIcon;
        this.lottie = loadingAnimation;
        this.privacyPolicy = titleText;
        this.subBtnTry = subtitleText;
        this.subWeekCategory = borderView;
        this.subYearCategory = highlightBorder;
        this.userAgreement = dateText;
        this.view1 = dividerOne;
        this.view2 = dividerTwo;
        this.view3 = dividerThree;
        this.view4 = dividerFour;
        this.view5 = dividerFive;
        this.weekCheckIcon = badgeImage;
        this.yearCheckIcon = avatarImage;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootLayout;
  }

}
