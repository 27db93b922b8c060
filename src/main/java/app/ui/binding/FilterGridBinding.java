package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the same kinds of views as ActivitySwapResultBinding, plus thumbFour, labelText and iconSix. The
 * two are distinct classes, so neither can stand in for the other.
 */
public final class FilterGridBinding implements ViewBinding {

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
  public final ImageView iconTwo;
  @NonNull
  public final ImageFilterView thumbTwo;
  @NonNull
  public final ImageFilterView thumbThree;
  @NonNull
  public final ImageFilterView thumbFour;
  @NonNull
  public final ConstraintLayout toolThree;
  @NonNull
  public final ConstraintLayout toolFour;
  @NonNull
  public final ImageView iconThree;
  @NonNull
  public final ImageView iconFour;
  @NonNull
  public final TextView labelText;
  @NonNull
  public final ConstraintLayout toolFive;
  @NonNull
  public final ImageView iconFive;
  @NonNull
  public final ImageView iconSix;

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

    /** The same view as the constructor's iconTwo; callers read it under this name. */
    @NonNull
    public final ImageView ivCompare;

    /** The same view as the constructor's thumbTwo; callers read it under this name. */
    @NonNull
    public final ImageFilterView ivOrigin;

    /** The same view as the constructor's thumbThree; callers read it under this name. */
    @NonNull
    public final ImageFilterView resultImg;

    /** The same view as the constructor's thumbFour; callers read it under this name. */
    @NonNull
    public final ImageFilterView resultImgTmp;

    /** The same view as the constructor's toolThree; callers read it under this name. */
    @NonNull
    public final ConstraintLayout resultLayout;

    /** The same view as the constructor's toolFour; callers read it under this name. */
    @NonNull
    public final ConstraintLayout resultLayoutTmp;

    /** The same view as the constructor's iconThree; callers read it under this name. */
    @NonNull
    public final ImageView save;

    /** The same view as the constructor's iconFour; callers read it under this name. */
    @NonNull
    public final ImageView share;

    /** The same view as the constructor's labelText; callers read it under this name. */
    @NonNull
    public final TextView titleTv;

    /** The same view as the constructor's toolFive; callers read it under this name. */
    @NonNull
    public final ConstraintLayout watermark;

    /** The same view as the constructor's iconFive; callers read it under this name. */
    @NonNull
    public final ImageView watermarkClose;

    /** The same view as the constructor's iconSix; callers read it under this name. */
    @NonNull
    public final ImageView watermarkImgTmp;

    /** The same view as the constructor's thumbTwo; callers read it under this name. */
    @NonNull
    public final ImageFilterView originalPreview;

  /**
   * The argument order differs from ActivitySwapResultBinding: here iconTwo comes after thumbOne, and
   * labelText sits between iconFour and toolFive. Code copied between the two must follow each
   * list exactly, because many neighbours share a type.
   */
  public FilterGridBinding(@NonNull ConstraintLayout rootLayout , @NonNull ImageView iconOne , @NonNull ConstraintLayout toolOne , @NonNull ConstraintLayout toolTwo , @NonNull ImageView badgeOne , @NonNull ImageView badgeTwo , @NonNull ImageFilterView thumbOne , @NonNull ImageView iconTwo , @NonNull ImageFilterView thumbTwo , @NonNull ImageFilterView thumbThree , @NonNull ImageFilterView thumbFour , @NonNull ConstraintLayout toolThree , @NonNull ConstraintLayout toolFour , @NonNull ImageView iconThree , @NonNull ImageView iconFour , @NonNull TextView labelText , @NonNull ConstraintLayout toolFive , @NonNull ImageView iconFive , @NonNull ImageView iconSix) {
    this.rootLayout = rootLayout;
    this.iconOne = iconOne;
    this.toolOne = toolOne;
    this.toolTwo = toolTwo;
    this.badgeOne = badgeOne;
    this.badgeTwo = badgeTwo;
    this.thumbOne = thumbOne;
    this.iconTwo = iconTwo;
    this.thumbTwo = thumbTwo;
    this.thumbThree = thumbThree;
    this.thumbFour = thumbFour;
    this.toolThree = toolThree;
    this.toolFour = toolFour;
    this.iconThree = iconThree;
    this.iconFour = iconFour;
    this.labelText = labelText;
    this.toolFive = toolFive;
    this.iconFive = iconFive;
    this.iconSix = iconSix;
        this.back = iconOne;
        this.changeView = toolOne;
        this.feedback = toolTwo;
        this.imgFailed = badgeOne;
        this.imgLoading = badgeTwo;
        this.ivChange = thumbOne;
        this.ivCompare = iconTwo;
        this.ivOrigin = thumbTwo;
        this.resultImg = thumbThree;
        this.resultImgTmp = thumbFour;
        this.resultLayout = toolThree;
        this.resultLayoutTmp = toolFour;
        this.save = iconThree;
        this.share = iconFour;
        this.titleTv = labelText;
        this.watermark = toolFive;
        this.watermarkClose = iconFive;
        this.watermarkImgTmp = iconSix;
        this.originalPreview = thumbTwo;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootLayout;
  }

}
