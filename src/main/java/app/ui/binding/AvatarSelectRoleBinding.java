/*
 * Groups typed references to the views of one screen, so callers reach each child directly instead
 * of searching the hierarchy. The constructor stores each of its fourteen arguments unchanged in a
 * final field. getRoot returns the outermost layout, which is the view a host shows or attaches.
 * Nothing here performs lookups, so whoever builds the object must already hold every reference.
 */
package app.ui.binding;

import ai.art.generator.paint.draw.photo.ui.customview.GradientBorderView;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class AvatarSelectRoleBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CardView contentLayout;

    /**
     * gbFemale, gbMale and gbOther share the GradientBorderView type, so swapping two of them in a
     * constructor call still compiles; only argument order keeps them apart.
     */
    @NonNull
    public final GradientBorderView gbFemale;

    @NonNull
    public final GradientBorderView gbMale;

    @NonNull
    public final GradientBorderView gbOther;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final ImageView imageView;

    /**
     * A nested binding rather than a view: the included toolbar row's children are reached through
     * its own fields, and it is stored exactly as passed.
     */
    @NonNull
    public final ItemRowBinding mainToolbar;

    @NonNull
    public final TextView tvContinue;

    @NonNull
    public final TextView tvFemale;

    @NonNull
    public final TextView tvMale;

    @NonNull
    public final TextView tvOther;

    @NonNull
    public final TextView stepText;

    @NonNull
    public final TextView textView;

    public AvatarSelectRoleBinding(@NonNull ConstraintLayout rootView,
            @NonNull CardView contentLayout,
            @NonNull GradientBorderView gbFemale,
            @NonNull GradientBorderView gbMale,
            @NonNull GradientBorderView gbOther,
            @NonNull ProgressBar progressBar,
            @NonNull ImageView imageView,
            @NonNull ItemRowBinding mainToolbar,
            @NonNull TextView tvContinue,
            @NonNull TextView tvFemale,
            @NonNull TextView tvMale,
            @NonNull TextView tvOther,
            @NonNull TextView stepText,
            @NonNull TextView textView) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.gbFemale = gbFemale;
        this.gbMale = gbMale;
        this.gbOther = gbOther;
        this.progressBar = progressBar;
        this.imageView = imageView;
        this.mainToolbar = mainToolbar;
        this.tvContinue = tvContinue;
        this.tvFemale = tvFemale;
        this.tvMale = tvMale;
        this.tvOther = tvOther;
        this.stepText = stepText;
        this.textView = textView;
    }

    /**
     * Returns rootView, the ConstraintLayout passed first to the constructor, not contentLayout.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
