/*
 * Wraps an already inflated ConstraintLayout holding a LottieAnimationView and a TextView, and
 * exposes both as final fields. bind resolves lottie_animation_view and then progress_text, and
 * constructs the binding only after both are found. getRoot returns the wrapped layout.
 */
package app.ui.binding;

import ai.art.generator.paint.draw.photo.R;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

public final class AvatarUploadingBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LottieAnimationView lottieAnimationView;

    @NonNull
    public final TextView progressText;

    public AvatarUploadingBinding(@NonNull ConstraintLayout rootView,
            @NonNull LottieAnimationView lottieAnimationView,
            @NonNull TextView progressText) {
        this.rootView = rootView;
        this.lottieAnimationView = lottieAnimationView;
        this.progressText = progressText;
    }

    /**
     * Looks up each required child in order and throws at the first absent one, naming its id.
     */
    @NonNull
    public static AvatarUploadingBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order shown, and the first null exits this block. When both ids are
        // absent the error names lottie_animation_view, because progress_text is never searched.
        missingId: {
            id = R.id.lottie_animation_view;
            LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
            if (lottieAnimationView == null) {
                break missingId;
            }
            id = R.id.progress_text;
            TextView progressText = ViewBindings.findChildViewById(rootView, id);
            if (progressText == null) {
                break missingId;
            }
            return new AvatarUploadingBinding((ConstraintLayout) rootView, lottieAnimationView, progressText);
        }
        // Resolves the id recorded at the failed lookup, not the last id in the block, to its
        // resource name for the exception text.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
