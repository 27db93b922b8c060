package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Twenty views of one panel screen, including a nested EmptyItemBinding. Every field is final and
 * required non-null.
 */
public final class MultiPanelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView thumbnail;

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final ConstraintLayout bodyLayout;

    @NonNull
    public final ImageView playIcon;

    @NonNull
    public final ImageView shareIcon;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageFilterView previewImage;

    @NonNull
    public final ImageFilterView overlayImage;

    @NonNull
    public final ConstraintLayout controlsLayout;

    @NonNull
    public final ConstraintLayout innerLayout;

    /**
     * Holds the included layout as a binding object rather than as a View.
     */
    @NonNull
    public final EmptyItemBinding panelInclude;

    /** The tips layout's root, which dims the result under the tips; the same view as panelInclude's root. */
    @NonNull
    public final View tipsMask;

    @NonNull
    public final ImageView iconOne;

    @NonNull
    public final ImageView iconTwo;

    @NonNull
    public final ImageView iconThree;

    @NonNull
    public final TextView labelOne;

    @NonNull
    public final TextView labelTwo;

    @NonNull
    public final ConstraintLayout bottomLayout;

    @NonNull
    public final ImageView badgeIcon;

    @NonNull
    public final ImageView closeIcon;

    /** The same view as the constructor's thumbnail; callers read it under this name. */
    @NonNull
    public final ImageView back;

    /** The same view as the constructor's headerLayout; callers read it under this name. */
    @NonNull
    public final ConstraintLayout feedback;

    /** The same view as the constructor's playIcon; callers read it under this name. */
    @NonNull
    public final ImageView imgFailed;

    /** The same view as the constructor's shareIcon; callers read it under this name. */
    @NonNull
    public final ImageView imgLoading;

    /** The same view as the constructor's previewImage; callers read it under this name. */
    @NonNull
    public final ImageFilterView resultImg;

    /** The same view as the constructor's overlayImage; callers read it under this name. */
    @NonNull
    public final ImageFilterView resultImgTmp;

    /** The same view as the constructor's controlsLayout; callers read it under this name. */
    @NonNull
    public final ConstraintLayout resultLayout;

    /** The same view as the constructor's innerLayout; callers read it under this name. */
    @NonNull
    public final ConstraintLayout resultLayoutTmp;

    /** The same view as the constructor's iconOne; callers read it under this name. */
    @NonNull
    public final ImageView regenerate;

    /** The same view as the constructor's iconTwo; callers read it under this name. */
    @NonNull
    public final ImageView save;

    /** The same view as the constructor's iconThree; callers read it under this name. */
    @NonNull
    public final ImageView share;

    /** The same view as the constructor's bottomLayout; callers read it under this name. */
    @NonNull
    public final ConstraintLayout watermark;

    /** The same view as the constructor's badgeIcon; callers read it under this name. */
    @NonNull
    public final ImageView watermarkImgTmp;

    /** The same view as the constructor's closeIcon; callers read it under this name. */
    @NonNull
    public final ImageView watermarkClose;

    /**
     * Many adjacent parameters share a type: six ConstraintLayouts and eight ImageViews. A
     * misordered call still compiles and binds the wrong views, so keep the order equal to the
     * field list.
     */
    public MultiPanelBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ImageView thumbnail,
            @NonNull ConstraintLayout headerLayout,
            @NonNull ConstraintLayout bodyLayout,
            @NonNull ImageView playIcon,
            @NonNull ImageView shareIcon,
            @NonNull TextView titleText,
            @NonNull ImageFilterView previewImage,
            @NonNull ImageFilterView overlayImage,
            @NonNull ConstraintLayout controlsLayout,
            @NonNull ConstraintLayout innerLayout,
            @NonNull EmptyItemBinding panelInclude,
            @NonNull ImageView iconOne,
            @NonNull ImageView iconTwo,
            @NonNull ImageView iconThree,
            @NonNull TextView labelOne,
            @NonNull TextView labelTwo,
            @NonNull ConstraintLayout bottomLayout,
            @NonNull ImageView badgeIcon,
            @NonNull ImageView closeIcon
    ) {
        this.rootLayout = rootLayout;
        this.thumbnail = thumbnail;
        this.headerLayout = headerLayout;
        this.bodyLayout = bodyLayout;
        this.playIcon = playIcon;
        this.shareIcon = shareIcon;
        this.titleText = titleText;
        this.previewImage = previewImage;
        this.overlayImage = overlayImage;
        this.controlsLayout = controlsLayout;
        this.innerLayout = innerLayout;
        this.panelInclude = panelInclude;
        this.tipsMask = panelInclude.getRoot();
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.bottomLayout = bottomLayout;
        this.badgeIcon = badgeIcon;
        this.closeIcon = closeIcon;
        this.back = thumbnail;
        this.feedback = headerLayout;
        this.imgFailed = playIcon;
        this.imgLoading = shareIcon;
        this.resultImg = previewImage;
        this.resultImgTmp = overlayImage;
        this.resultLayout = controlsLayout;
        this.resultLayoutTmp = innerLayout;
        this.regenerate = iconOne;
        this.save = iconTwo;
        this.share = iconThree;
        this.watermark = bottomLayout;
        this.watermarkImgTmp = badgeIcon;
        this.watermarkClose = closeIcon;
    }

    /**
     * Returns rootLayout, not any of the other ConstraintLayout fields.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
