package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a card whose root is a CardView holding two ImageFilterView layers, a divider, a
 * thumbnail and two texts.
 */
public final class CardFilterBinding implements ViewBinding {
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
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;

    /** The same view as the constructor's leftFilter; callers read it under this name. */
    @NonNull
    public final ImageFilterView failedImg;

    /** The same view as the constructor's thumbImage; callers read it under this name. */
    @NonNull
    public final ImageView ivFlash;

    /** The same view as the constructor's titleText; callers read it under this name. */
    @NonNull
    public final TextView prompt;

    /**
     * leftFilter and rightFilter share a type, as do titleText and subtitleText. Passing them in
     * the wrong order still compiles and swaps the views.
     */
    public CardFilterBinding(
            @NonNull CardView rootCard,
            @NonNull ImageFilterView leftFilter,
            @NonNull ImageFilterView rightFilter,
            @NonNull View dividerView,
            @NonNull ImageView thumbImage,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText) {
        this.rootCard = rootCard;
        this.leftFilter = leftFilter;
        this.rightFilter = rightFilter;
        this.dividerView = dividerView;
        this.thumbImage = thumbImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.failedImg = leftFilter;
        this.ivFlash = thumbImage;
        this.prompt = titleText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootCard;
    }
}
