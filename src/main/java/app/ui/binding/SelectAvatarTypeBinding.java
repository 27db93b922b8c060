/*
 * Holds a ConstraintLayout root and twelve child views for one screen: a CardView, four
 * GradientBorderViews, an ImageView, a toolbar binding and five TextViews. The constructor is the
 * only way to build one, so a caller must find each view and pass it in. getRoot then returns the
 * root it was given.
 */
package app.ui.binding;

import ai.art.generator.paint.draw.photo.ui.customview.GradientBorderView;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SelectAvatarTypeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final GradientBorderView gbCat;

    @NonNull
    public final GradientBorderView gbCouple;

    @NonNull
    public final GradientBorderView gbDog;

    @NonNull
    public final GradientBorderView gbPerson;

    @NonNull
    public final ImageView imageView;

    /**
     * This field is stored as an ItemRowBinding, not a View, unlike every other child field here.
     */
    @NonNull
    public final ItemRowBinding mainToolbar;

    @NonNull
    public final TextView firstTextView;

    @NonNull
    public final TextView tvContinue;

    @NonNull
    public final TextView thirdTextView;

    @NonNull
    public final TextView fourthTextView;

    @NonNull
    public final TextView fifthTextView;

    public SelectAvatarTypeBinding(@NonNull ConstraintLayout rootView,
            @NonNull CardView cardView,
            @NonNull GradientBorderView gbCat,
            @NonNull GradientBorderView gbCouple,
            @NonNull GradientBorderView gbDog,
            @NonNull GradientBorderView gbPerson,
            @NonNull ImageView imageView,
            @NonNull ItemRowBinding mainToolbar,
            @NonNull TextView firstTextView,
            @NonNull TextView tvContinue,
            @NonNull TextView thirdTextView,
            @NonNull TextView fourthTextView,
            @NonNull TextView fifthTextView) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.gbCat = gbCat;
        this.gbCouple = gbCouple;
        this.gbDog = gbDog;
        this.gbPerson = gbPerson;
        this.imageView = imageView;
        this.mainToolbar = mainToolbar;
        this.firstTextView = firstTextView;
        this.tvContinue = tvContinue;
        this.thirdTextView = thirdTextView;
        this.fourthTextView = fourthTextView;
        this.fifthTextView = fifthTextView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
