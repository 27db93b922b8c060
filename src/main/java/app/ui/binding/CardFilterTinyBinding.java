package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;

/**
 * A CardView root holding two ImageFilterView layers and an icon, with no texts or divider.
 */
public final class CardFilterTinyBinding implements ViewBinding {
    @NonNull
    public final CardView rootCard;
    @NonNull
    public final ImageFilterView leftFilter;
    @NonNull
    public final ImageFilterView rightFilter;
    @NonNull
    public final ImageView iconImage;

    /** The same view as the constructor's leftFilter; callers read it under this name. */
    @NonNull
    public final ImageFilterView failedImg;

    /** The same view as the constructor's iconImage; callers read it under this name. */
    @NonNull
    public final ImageView ivFlash;

    /**
     * The two filters share a type, so only argument order separates leftFilter from rightFilter.
     */
    public CardFilterTinyBinding(
            @NonNull CardView rootCard,
            @NonNull ImageFilterView leftFilter,
            @NonNull ImageFilterView rightFilter,
            @NonNull ImageView iconImage) {
        this.rootCard = rootCard;
        this.leftFilter = leftFilter;
        this.rightFilter = rightFilter;
        this.iconImage = iconImage;
        this.failedImg = leftFilter;
        this.ivFlash = iconImage;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootCard;
    }
}
