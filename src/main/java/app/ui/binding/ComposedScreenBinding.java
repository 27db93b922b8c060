package app.ui.binding;

import ai.art.generator.paint.draw.photo.R;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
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

    /** The same view as the constructor's itemList; callers read it under this name. */
    @NonNull
    public final RecyclerView chooseCanvasRv;

    /** The same view as the constructor's actionBar; callers read it under this name. */
    @NonNull
    public final LinearLayout genderLayout;

    /** The same view as the constructor's iconImage; callers read it under this name. */
    @NonNull
    public final ImageView closeImg;

    /** The same view as the constructor's overlayView; callers read it under this name. */
    @NonNull
    public final View confirmView;

    /** The same view as the constructor's frameOne; callers read it under this name. */
    @NonNull
    public final FrameLayout layoutFemale;

    /** The same view as the constructor's frameTwo; callers read it under this name. */
    @NonNull
    public final FrameLayout layoutMale;

    /** The same view as the constructor's loadingSpinner; callers read it under this name. */
    @NonNull
    public final ProgressBar loadingView;

    /** The same view as the constructor's shadowView; callers read it under this name. */
    @NonNull
    public final View reselectView;

    /** The same view as the constructor's titleText; callers read it under this name. */
    @NonNull
    public final TextView tvChooseCanvas;

    /** The same view as the constructor's subtitleText; callers read it under this name. */
    @NonNull
    public final TextView tvChooseGender;

    /** The same view as the constructor's labelOne; callers read it under this name. */
    @NonNull
    public final TextView tvConfirm;

    /** The same view as the constructor's labelTwo; callers read it under this name. */
    @NonNull
    public final TextView tvGenerate;

    /** The same view as the constructor's labelThree; callers read it under this name. */
    @NonNull
    public final TextView tvReselect;

    /** The same view as the constructor's cropView; callers read it under this name. */
    @NonNull
    public final UCropView ucrop;

    /** The same view as the constructor's dividerOne; callers read it under this name. */
    @NonNull
    public final View viewFemale;

    /** The same view as the constructor's dividerTwo; callers read it under this name. */
    @NonNull
    public final View viewMale;

    /** The same view as the constructor's footerLayout; callers read it under this name. */
    @NonNull
    public final ConstraintLayout watchAdBtnLayout;

    /** The canvas tab's underline and the gender tab's mark, shown with their page. */
    public View indicatorView;

    public ImageView genderIndicator;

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
        this.chooseCanvasRv = itemList;
        this.genderLayout = actionBar;
        this.closeImg = iconImage;
        this.confirmView = overlayView;
        this.layoutFemale = frameOne;
        this.layoutMale = frameTwo;
        this.loadingView = loadingSpinner;
        this.reselectView = shadowView;
        this.tvChooseCanvas = titleText;
        this.tvChooseGender = subtitleText;
        this.tvConfirm = labelOne;
        this.tvGenerate = labelTwo;
        this.tvReselect = labelThree;
        this.ucrop = cropView;
        this.viewFemale = dividerOne;
        this.viewMale = dividerTwo;
        this.watchAdBtnLayout = footerLayout;
  }

    @NonNull
    public static ComposedScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ComposedScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_filter_image_crop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required child in order and throws at the first absent one, naming its id.
     */
    @NonNull
    public static ComposedScreenBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.choose_canvas_rv;
            RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
            if (itemList == null) {
                break missingId;
            }
            id = R.id.gender_layout;
            LinearLayout actionBar = ViewBindings.findChildViewById(rootView, id);
            if (actionBar == null) {
                break missingId;
            }
            id = R.id.close_img;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }
            id = R.id.confirm_view;
            View overlayView = ViewBindings.findChildViewById(rootView, id);
            if (overlayView == null) {
                break missingId;
            }
            id = R.id.layout_female;
            FrameLayout frameOne = ViewBindings.findChildViewById(rootView, id);
            if (frameOne == null) {
                break missingId;
            }
            id = R.id.layout_male;
            FrameLayout frameTwo = ViewBindings.findChildViewById(rootView, id);
            if (frameTwo == null) {
                break missingId;
            }
            id = R.id.loading_view;
            ProgressBar loadingSpinner = ViewBindings.findChildViewById(rootView, id);
            if (loadingSpinner == null) {
                break missingId;
            }
            id = R.id.reselect_view;
            View shadowView = ViewBindings.findChildViewById(rootView, id);
            if (shadowView == null) {
                break missingId;
            }
            id = R.id.tv_choose_canvas;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.tv_choose_gender;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            id = R.id.tv_confirm;
            TextView labelOne = ViewBindings.findChildViewById(rootView, id);
            if (labelOne == null) {
                break missingId;
            }
            id = R.id.tv_generate;
            TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
            if (labelTwo == null) {
                break missingId;
            }
            id = R.id.tv_reselect;
            TextView labelThree = ViewBindings.findChildViewById(rootView, id);
            if (labelThree == null) {
                break missingId;
            }
            id = R.id.ucrop;
            UCropView cropView = ViewBindings.findChildViewById(rootView, id);
            if (cropView == null) {
                break missingId;
            }
            id = R.id.view_female;
            View dividerOne = ViewBindings.findChildViewById(rootView, id);
            if (dividerOne == null) {
                break missingId;
            }
            id = R.id.view_male;
            View dividerTwo = ViewBindings.findChildViewById(rootView, id);
            if (dividerTwo == null) {
                break missingId;
            }
            id = R.id.watch_ad_btn_layout;
            ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }
            ComposedScreenBinding binding = new ComposedScreenBinding((ConstraintLayout) rootView, itemList, actionBar, iconImage, overlayView, frameOne, frameTwo, loadingSpinner, shadowView, titleText, subtitleText, labelOne, labelTwo, labelThree, cropView, dividerOne, dividerTwo, footerLayout);
            binding.indicatorView = rootView.findViewById(R.id.canvas_indicator);
            binding.genderIndicator = rootView.findViewById(R.id.gender_indicator);
            return binding;
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }

  @NonNull
  @Override
  public View getRoot() {
    return rootLayout;
  }

}
