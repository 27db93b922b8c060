/*
 * Holds final references to a screen's views: two RecyclerViews, a CardView, an ImageView, five
 * TextViews and a nested toolbar binding. The constructor stores each argument as given and
 * performs no lookups, so the caller must supply every reference. getRoot returns the outer
 * ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ExpectedAvatarBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * topIcons and bottomIcons share the RecyclerView type, and the five TextView parameters share
     * one type too, so only argument position decides which view lands in which field.
     */
    @NonNull
    public final RecyclerView topIcons;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final TextView firstTextView;

    @NonNull
    public final RecyclerView bottomIcons;

    @NonNull
    public final ImageView imageView;

    /**
     * A binding object, not a view; it is stored exactly as passed.
     */
    @NonNull
    public final ItemRowBinding mainToolbar;

    @NonNull
    public final TextView secondTextView;

    @NonNull
    public final TextView tvContinue;

    @NonNull
    public final TextView fourthTextView;

    @NonNull
    public final TextView fifthTextView;

    public ExpectedAvatarBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView topIcons,
            @NonNull CardView cardView,
            @NonNull TextView firstTextView,
            @NonNull RecyclerView bottomIcons,
            @NonNull ImageView imageView,
            @NonNull ItemRowBinding mainToolbar,
            @NonNull TextView secondTextView,
            @NonNull TextView tvContinue,
            @NonNull TextView fourthTextView,
            @NonNull TextView fifthTextView) {
        this.rootView = rootView;
        this.topIcons = topIcons;
        this.cardView = cardView;
        this.firstTextView = firstTextView;
        this.bottomIcons = bottomIcons;
        this.imageView = imageView;
        this.mainToolbar = mainToolbar;
        this.secondTextView = secondTextView;
        this.tvContinue = tvContinue;
        this.fourthTextView = fourthTextView;
        this.fifthTextView = fifthTextView;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns the first constructor argument.
        return rootView;
    }
}
