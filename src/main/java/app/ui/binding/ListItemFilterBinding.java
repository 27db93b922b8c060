package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding whose root is a ConstraintLayout holding a CardView, a title, two ImageFilterView
 * layers, a divider and a thumbnail.
 */
public final class ListItemFilterBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageFilterView leftFilter;
    @NonNull
    public final ImageFilterView rightFilter;
    @NonNull
    public final View dividerView;
    @NonNull
    public final ImageView thumbImage;

    /** The same view as the constructor's titleText; callers read it under this name. */
    @NonNull
    public final TextView cateName;

    /** The same view as the constructor's leftFilter; callers read it under this name. */
    @NonNull
    public final ImageFilterView failedImg;

    /** The same view as the constructor's thumbImage; callers read it under this name. */
    @NonNull
    public final ImageView ivFlash;

    /**
     * Both filters share a type, so swapping leftFilter and rightFilter still compiles.
     */
    public ListItemFilterBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull CardView cardView,
            @NonNull TextView titleText,
            @NonNull ImageFilterView leftFilter,
            @NonNull ImageFilterView rightFilter,
            @NonNull View dividerView,
            @NonNull ImageView thumbImage) {
        this.rootLayout = rootLayout;
        this.cardView = cardView;
        this.titleText = titleText;
        this.leftFilter = leftFilter;
        this.rightFilter = rightFilter;
        this.dividerView = dividerView;
        this.thumbImage = thumbImage;
        this.cateName = titleText;
        this.failedImg = leftFilter;
        this.ivFlash = thumbImage;
    }

    /**
     * Returns the outer rootLayout rather than cardView.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
