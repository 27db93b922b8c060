/*
 * Keeps the selection screen's views as typed fields stored once by the constructor and never
 * reassigned. There are three option tiles drawn by GradientBorderView, each paired by name with a
 * TextView, plus a progress bar and text, a title, a subtitle, a continue text, an image, a card
 * and the included toolbar binding.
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

public final class ActivitySelectSexBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CardView cardView;

    /**
     * The three GradientBorderView fields and the three tv labels are separate views; nothing in
     * this class selects one option or keeps them in step.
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
    public final TextView tvProgress;

    @NonNull
    public final TextView tvSubtitle;

    @NonNull
    public final TextView tvTitle;

    /**
     * The last seven arguments are all TextView, so any two of them can trade places without a
     * compile error; pass them in this order.
     */
    public ActivitySelectSexBinding(@NonNull ConstraintLayout rootView,
            @NonNull CardView cardView,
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
            @NonNull TextView tvProgress,
            @NonNull TextView tvSubtitle,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.cardView = cardView;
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
        this.tvProgress = tvProgress;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns the first constructor argument.
        return rootView;
    }
}
