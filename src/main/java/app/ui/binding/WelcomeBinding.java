/*
 * Binds a layout with a ConstraintLayout root: bind finds four children by id in a fixed order,
 * throws naming the first missing one, and otherwise casts the root and builds the binding. The
 * constructor stores each view and four of them a second time under other names, including the
 * root as welcomeLayout, and getRoot returns that root.
 */
package app.ui.binding;

import ai.art.generator.paint.draw.photo.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

public final class WelcomeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView getStartImage;

    @NonNull
    public final TextView privacyText;

    @NonNull
    public final TextView welcomeText;

    @NonNull
    public final LottieAnimationView welcomeAnimation;

    /** The same view as the constructor's getStartImage; callers read it under this name. */
    @NonNull
    public final ImageView getStart;

    /** The same view as the constructor's rootLayout; callers read it under this name. */
    @NonNull
    public final ConstraintLayout welcomeLayout;

    /** The same view as the constructor's privacyText; callers read it under this name. */
    @NonNull
    public final TextView extraView;

    /** The same view as the constructor's welcomeText; callers read it under this name. */
    @NonNull
    public final TextView titleText;

    /**
     * rootLayout and welcomeLayout hold the same object, so getRoot and welcomeLayout return one
     * view; titleText is likewise the welcomeText argument, not a separate view.
     */
    public WelcomeBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ImageView getStartImage,
            @NonNull TextView privacyText,
            @NonNull TextView welcomeText,
            @NonNull LottieAnimationView welcomeAnimation
    ) {
        this.rootLayout = rootLayout;
        this.getStartImage = getStartImage;
        this.privacyText = privacyText;
        this.welcomeText = welcomeText;
        this.welcomeAnimation = welcomeAnimation;
        this.getStart = getStartImage;
        this.welcomeLayout = rootLayout;
        this.extraView = privacyText;
        this.titleText = welcomeText;
    }

    @NonNull
    public static WelcomeBinding bind(@NonNull View rootView) {
        // missingId tracks the id about to be looked up; if get_start and privacy_agreement are
        // found but welcome is not, the throw below names R.id.welcome.
        int missingId = R.id.get_start;
        ImageView getStartImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.get_start);
        if (getStartImage != null) {
            missingId = R.id.privacy_agreement;
            TextView privacyText = (TextView) ViewBindings.findChildViewById(rootView, R.id.privacy_agreement);
            if (privacyText != null) {
                missingId = R.id.welcome;
                TextView welcomeText = (TextView) ViewBindings.findChildViewById(rootView, R.id.welcome);
                if (welcomeText != null) {
                    missingId = R.id.welcome_animation;
                    LottieAnimationView welcomeAnimation =
                            (LottieAnimationView) ViewBindings.findChildViewById(rootView, R.id.welcome_animation);
                    if (welcomeAnimation != null) {
                        // The cast comes only after all four lookups succeed, so a root of another
                        // type fails here with a ClassCastException instead of the missing-view
                        // message.
                        ConstraintLayout rootLayout = (ConstraintLayout) rootView;
                        return new WelcomeBinding(
                                rootLayout,
                                getStartImage,
                                privacyText,
                                welcomeText,
                                welcomeAnimation
                        );
                    }
                }
            }
        }
        // Reached by falling out of any nested if whose lookup returned null; the full resource
        // name of missingId goes into the NullPointerException message.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
