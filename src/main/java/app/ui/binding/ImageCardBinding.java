/*
 * Holds a CardView root with two ImageFilterViews and an ImageView, and returns the card itself
 * from getRoot rather than a layout inside it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;

public final class ImageCardBinding implements ViewBinding {
    @NonNull
    public final CardView rootCard;

    @NonNull
    public final ImageFilterView leftImage;

    @NonNull
    public final ImageFilterView rightImage;

    @NonNull
    public final ImageView badgeImage;

    /** The same view as the constructor's leftImage; callers read it under this name. */
    @NonNull
    public final ImageFilterView failedImg;

    /**
     * Of the four arguments only leftImage gets a second field, failedImg; rightImage and
     * badgeImage keep one name each, so code reading failedImg sees whatever leftImage holds.
     */
    public ImageCardBinding(
            @NonNull CardView rootCard,
            @NonNull ImageFilterView leftImage,
            @NonNull ImageFilterView rightImage,
            @NonNull ImageView badgeImage
    ) {
        this.rootCard = rootCard;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.badgeImage = badgeImage;
        this.failedImg = leftImage;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootCard;
    }
}
