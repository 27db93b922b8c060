/*
 * Keeps references to the views of a blur panel whose root is a ConstraintLayout, taking eight
 * views in the same order as BlurCardBinding. Two extra public fields give the filter image and
 * the badge second names, so code written against either naming reaches the same view objects.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import eightbitlab.com.blurview.BlurView;

public final class BlurPanelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final View overlayView;
    @NonNull
    public final BlurView blurView;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final ImageFilterView filterImage;
    @NonNull
    public final ImageView badgeImage;
    @NonNull
    public final View bottomView;

    /** The same view as the constructor's filterImage; callers read it under this name. */
    @NonNull
    public final ImageFilterView failedImg;

    /** The same view as the constructor's badgeImage; callers read it under this name. */
    @NonNull
    public final ImageView ivFlash;

    public BlurPanelBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull View overlayView,
            @NonNull BlurView blurView,
            @NonNull ImageView iconImage,
            @NonNull TextView labelText,
            @NonNull ImageFilterView filterImage,
            @NonNull ImageView badgeImage,
            @NonNull View bottomView) {
        this.rootLayout = rootLayout;
        this.overlayView = overlayView;
        this.blurView = blurView;
        this.iconImage = iconImage;
        this.labelText = labelText;
        this.filterImage = filterImage;
        this.badgeImage = badgeImage;
        this.bottomView = bottomView;
        // The aliases are set from the parameters, not from new lookups. A change made through
        // failedImg, such as a new image or visibility, shows through filterImage too, and because
        // both fields are final the pair stays in step.
        this.failedImg = filterImage;
        this.ivFlash = badgeImage;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
