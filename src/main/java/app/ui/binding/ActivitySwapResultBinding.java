package app.ui.binding;

import ai.art.generator.paint.draw.photo.R;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Sixteen views with numbered names. Nothing in this class ties the numbers to an on-screen order;
 * they are labels only.
 */
public final class ActivitySwapResultBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootLayout;
  @NonNull
  public final ImageView iconOne;
  @NonNull
  public final ConstraintLayout toolOne;
  @NonNull
  public final ConstraintLayout toolTwo;
  @NonNull
  public final ImageView badgeOne;
  @NonNull
  public final ImageView badgeTwo;
  @NonNull
  public final ImageFilterView thumbOne;
  @NonNull
  public final ImageFilterView thumbTwo;
  @NonNull
  public final ImageFilterView thumbThree;
  @NonNull
  public final ConstraintLayout toolThree;
  @NonNull
  public final ConstraintLayout toolFour;
  @NonNull
  public final ImageView iconTwo;
  @NonNull
  public final ImageView iconThree;
  @NonNull
  public final ConstraintLayout toolFive;
  @NonNull
  public final ImageView iconFour;
  @NonNull
  public final ImageView iconFive;

    /** The same view as the constructor's iconOne; callers read it under this name. */
    @NonNull
    public final ImageView back;

    /** The same view as the constructor's toolOne; callers read it under this name. */
    @NonNull
    public final ConstraintLayout changeView;

    /** The same view as the constructor's toolTwo; callers read it under this name. */
    @NonNull
    public final ConstraintLayout feedback;

    /** The same view as the constructor's badgeOne; callers read it under this name. */
    @NonNull
    public final ImageView imgFailed;

    /** The same view as the constructor's badgeTwo; callers read it under this name. */
    @NonNull
    public final ImageView imgLoading;

    /** The same view as the constructor's thumbOne; callers read it under this name. */
    @NonNull
    public final ImageFilterView ivChange;

    /** The same view as the constructor's thumbTwo; callers read it under this name. */
    @NonNull
    public final ImageFilterView resultImg;

    /** The same view as the constructor's thumbThree; callers read it under this name. */
    @NonNull
    public final ImageFilterView resultImgTmp;

    /** The same view as the constructor's toolThree; callers read it under this name. */
    @NonNull
    public final ConstraintLayout resultLayout;

    /** The same view as the constructor's toolFour; callers read it under this name. */
    @NonNull
    public final ConstraintLayout resultLayoutTmp;

    /** The same view as the constructor's iconTwo; callers read it under this name. */
    @NonNull
    public final ImageView save;

    /** The same view as the constructor's iconThree; callers read it under this name. */
    @NonNull
    public final ImageView share;

    /** The same view as the constructor's toolFive; callers read it under this name. */
    @NonNull
    public final ConstraintLayout watermark;

    /** The same view as the constructor's iconFour; callers read it under this name. */
    @NonNull
    public final ImageView watermarkClose;

    /** The same view as the constructor's iconFive; callers read it under this name. */
    @NonNull
    public final ImageView watermarkImgTmp;

    /** The same view as the constructor's badgeTwo; callers read it under this name. */
    @NonNull
    public final ImageView loadingImage;

    /** The same view as the constructor's badgeOne; callers read it under this name. */
    @NonNull
    public final ImageView failedLayout;

    /** The same view as the constructor's thumbTwo; callers read it under this name. */
    @NonNull
    public final ImageFilterView resultImage;

    /** The same view as the constructor's thumbThree; callers read it under this name. */
    @NonNull
    public final ImageFilterView resultImageTmp;

    /** The same view as the constructor's iconTwo; callers read it under this name. */
    @NonNull
    public final ImageView saveButton;

    /** The same view as the constructor's iconThree; callers read it under this name. */
    @NonNull
    public final ImageView shareButton;

    /** The same view as the constructor's toolThree; callers read it under this name. */
    @NonNull
    public final ConstraintLayout resultContent;

    /** The same view as the constructor's toolOne; callers read it under this name. */
    @NonNull
    public final ConstraintLayout swapAgainButton;

  /**
   * The argument order interleaves icons, tools, badges and thumbs instead of grouping them by
   * type. Callers must follow this exact sequence. Neighbours of one type, such as toolOne and
   * toolTwo or the three thumbs, can be swapped without a compile error.
   */
  public ActivitySwapResultBinding(@NonNull ConstraintLayout rootLayout , @NonNull ImageView iconOne , @NonNull ConstraintLayout toolOne , @NonNull ConstraintLayout toolTwo , @NonNull ImageView badgeOne , @NonNull ImageView badgeTwo , @NonNull ImageFilterView thumbOne , @NonNull ImageFilterView thumbTwo , @NonNull ImageFilterView thumbThree , @NonNull ConstraintLayout toolThree , @NonNull ConstraintLayout toolFour , @NonNull ImageView iconTwo , @NonNull ImageView iconThree , @NonNull ConstraintLayout toolFive , @NonNull ImageView iconFour , @NonNull ImageView iconFive) {
    this.rootLayout = rootLayout;
    this.iconOne = iconOne;
    this.toolOne = toolOne;
    this.toolTwo = toolTwo;
    this.badgeOne = badgeOne;
    this.badgeTwo = badgeTwo;
    this.thumbOne = thumbOne;
    this.thumbTwo = thumbTwo;
    this.thumbThree = thumbThree;
    this.toolThree = toolThree;
    this.toolFour = toolFour;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.toolFive = toolFive;
    this.iconFour = iconFour;
    this.iconFive = iconFive;
        this.back = iconOne;
        this.changeView = toolOne;
        this.feedback = toolTwo;
        this.imgFailed = badgeOne;
        this.imgLoading = badgeTwo;
        this.ivChange = thumbOne;
        this.resultImg = thumbTwo;
        this.resultImgTmp = thumbThree;
        this.resultLayout = toolThree;
        this.resultLayoutTmp = toolFour;
        this.save = iconTwo;
        this.share = iconThree;
        this.watermark = toolFive;
        this.watermarkClose = iconFour;
        this.watermarkImgTmp = iconFive;
        this.loadingImage = badgeTwo;
        this.failedLayout = badgeOne;
        this.resultImage = thumbTwo;
        this.resultImageTmp = thumbThree;
        this.saveButton = iconTwo;
        this.shareButton = iconThree;
        this.resultContent = toolThree;
        this.swapAgainButton = toolOne;
  }

    @NonNull
    public static ActivitySwapResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySwapResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_swap_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required child in order and throws at the first absent one, naming its id.
     */
    @NonNull
    public static ActivitySwapResultBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.back;
            ImageView iconOne = ViewBindings.findChildViewById(rootView, id);
            if (iconOne == null) {
                break missingId;
            }
            id = R.id.change_view;
            ConstraintLayout toolOne = ViewBindings.findChildViewById(rootView, id);
            if (toolOne == null) {
                break missingId;
            }
            id = R.id.feedback;
            ConstraintLayout toolTwo = ViewBindings.findChildViewById(rootView, id);
            if (toolTwo == null) {
                break missingId;
            }
            id = R.id.img_failed;
            ImageView badgeOne = ViewBindings.findChildViewById(rootView, id);
            if (badgeOne == null) {
                break missingId;
            }
            id = R.id.img_loading;
            ImageView badgeTwo = ViewBindings.findChildViewById(rootView, id);
            if (badgeTwo == null) {
                break missingId;
            }
            id = R.id.iv_change;
            ImageFilterView thumbOne = ViewBindings.findChildViewById(rootView, id);
            if (thumbOne == null) {
                break missingId;
            }
            id = R.id.result_img;
            ImageFilterView thumbTwo = ViewBindings.findChildViewById(rootView, id);
            if (thumbTwo == null) {
                break missingId;
            }
            id = R.id.result_img_tmp;
            ImageFilterView thumbThree = ViewBindings.findChildViewById(rootView, id);
            if (thumbThree == null) {
                break missingId;
            }
            id = R.id.result_layout;
            ConstraintLayout toolThree = ViewBindings.findChildViewById(rootView, id);
            if (toolThree == null) {
                break missingId;
            }
            id = R.id.result_layout_tmp;
            ConstraintLayout toolFour = ViewBindings.findChildViewById(rootView, id);
            if (toolFour == null) {
                break missingId;
            }
            id = R.id.save;
            ImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
            if (iconTwo == null) {
                break missingId;
            }
            id = R.id.share;
            ImageView iconThree = ViewBindings.findChildViewById(rootView, id);
            if (iconThree == null) {
                break missingId;
            }
            id = R.id.watermark;
            ConstraintLayout toolFive = ViewBindings.findChildViewById(rootView, id);
            if (toolFive == null) {
                break missingId;
            }
            id = R.id.watermark_close;
            ImageView iconFour = ViewBindings.findChildViewById(rootView, id);
            if (iconFour == null) {
                break missingId;
            }
            id = R.id.watermark_img_tmp;
            ImageView iconFive = ViewBindings.findChildViewById(rootView, id);
            if (iconFive == null) {
                break missingId;
            }
            return new ActivitySwapResultBinding((ConstraintLayout) rootView, iconOne, toolOne, toolTwo, badgeOne, badgeTwo, thumbOne, thumbTwo, thumbThree, toolThree, toolFour, iconTwo, iconThree, toolFive, iconFour, iconFive);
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
