/*
 * Holds the views of a small card: a CardView root, two ImageFilterView images and an icon. The
 * caller supplies all of them, and the object keeps them for direct access and returns the card as
 * the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;

public final class CardFilterMiniBinding implements ViewBinding {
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

    public CardFilterMiniBinding(
            @NonNull CardView rootCard,
            @NonNull ImageFilterView leftFilter,
            @NonNull ImageFilterView rightFilter,
            @NonNull ImageView iconImage) {
        this.rootCard = rootCard;
        this.leftFilter = leftFilter;
        this.rightFilter = rightFilter;
        this.iconImage = iconImage;
        // This field is set from the same argument as leftFilter. Since both are final, the two
        // fields name one view for the life of the binding.
        this.failedImg = leftFilter;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootCard;
    }
}
