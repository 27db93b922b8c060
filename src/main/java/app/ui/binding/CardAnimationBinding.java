package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Card with an avatar, a badge, a Lottie animation and a caption. The fields and constructor order
 * match ProfileCardBinding exactly.
 */
public final class CardAnimationBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final ImageFilterView avatarImage;

    @NonNull
    public final ImageView badgeImage;

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final TextView captionText;

    /** The same view as the constructor's cardView; callers read it under this name. */
    @NonNull
    public final CardView card;

    /** The same view as the constructor's avatarImage; callers read it under this name. */
    @NonNull
    public final ImageFilterView failedImg;

    /** The same view as the constructor's badgeImage; callers read it under this name. */
    @NonNull
    public final ImageView ivFlash;

    /** The same view as the constructor's captionText; callers read it under this name. */
    @NonNull
    public final TextView tvName;

    public CardAnimationBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull CardView cardView,
            @NonNull ImageFilterView avatarImage,
            @NonNull ImageView badgeImage,
            @NonNull LottieAnimationView animationView,
            @NonNull TextView captionText
    ) {
        this.rootLayout = rootLayout;
        this.cardView = cardView;
        this.avatarImage = avatarImage;
        this.badgeImage = badgeImage;
        this.animationView = animationView;
        this.captionText = captionText;
        this.card = cardView;
        this.failedImg = avatarImage;
        this.ivFlash = badgeImage;
        this.tvName = captionText;
    }

    /**
     * Returns rootLayout, not cardView, as the root the host attaches.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
