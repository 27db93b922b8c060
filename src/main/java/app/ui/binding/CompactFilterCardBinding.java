/*
 * Holds the views of a compact filter card under a CardView root: two ImageFilterView images, a
 * divider and a thumbnail, all supplied by the caller. Two alias fields give the left filter and
 * the thumbnail second names. getRoot returns the card, so the whole item is attached through it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;

public final class CompactFilterCardBinding implements ViewBinding {
    @NonNull
    public final CardView rootCard;
    @NonNull
    public final ImageFilterView leftFilter;
    @NonNull
    public final ImageFilterView rightFilter;
    @NonNull
    public final View dividerView;
    @NonNull
    public final ImageView thumbImage;

    /** The same view as the constructor's leftFilter; callers read it under this name. */
    @NonNull
    public final ImageFilterView failedImg;

    /** The same view as the constructor's thumbImage; callers read it under this name. */
    @NonNull
    public final ImageView ivFlash;

    public CompactFilterCardBinding(
            @NonNull CardView rootCard,
            @NonNull ImageFilterView leftFilter,
            @NonNull ImageFilterView rightFilter,
            @NonNull View dividerView,
            @NonNull ImageView thumbImage) {
        this.rootCard = rootCard;
        this.leftFilter = leftFilter;
        this.rightFilter = rightFilter;
        this.dividerView = dividerView;
        this.thumbImage = thumbImage;
        // Both aliases come from the parameters rather than fresh lookups, so failedImg and
        // leftFilter, or ivFlash and thumbImage, can never differ.
        this.failedImg = leftFilter;
        this.ivFlash = thumbImage;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootCard;
    }
}
