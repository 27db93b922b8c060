package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;

/**
 * A CardView root with two ImageFilterView layers, a divider and a thumbnail. It is
 * CardFilterBinding without the two texts.
 */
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

    /**
     * leftFilter and rightFilter share a type, so only argument position keeps them apart.
     */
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
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootCard;
    }
}
