/*
 * Holds final references to the views of one screen: four ImageViews, a CardView, a plain View, a
 * LottieAnimationView and three TextViews. The constructor stores each argument unchanged and does
 * no lookup, and getRoot returns the outer ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

public final class OnetimePurchaseBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * back, cardImage, close and bgImage are all ImageViews, so swapping their positions in a
     * constructor call compiles; argument order alone assigns them.
     */
    @NonNull
    public final ImageView back;

    @NonNull
    public final CardView cardGet;

    @NonNull
    public final ImageView cardImage;

    @NonNull
    public final ImageView close;

    /**
     * Typed as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View dividerView;

    @NonNull
    public final ImageView bgImage;

    @NonNull
    public final LottieAnimationView lottieAnimationView;

    @NonNull
    public final TextView privacyText;

    @NonNull
    public final TextView termsText;

    @NonNull
    public final TextView generateText;

    public OnetimePurchaseBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView back,
            @NonNull CardView cardGet,
            @NonNull ImageView cardImage,
            @NonNull ImageView close,
            @NonNull View dividerView,
            @NonNull ImageView bgImage,
            @NonNull LottieAnimationView lottieAnimationView,
            @NonNull TextView privacyText,
            @NonNull TextView termsText,
            @NonNull TextView generateText) {
        this.rootView = rootView;
        this.back = back;
        this.cardGet = cardGet;
        this.cardImage = cardImage;
        this.close = close;
        this.dividerView = dividerView;
        this.bgImage = bgImage;
        this.lottieAnimationView = lottieAnimationView;
        this.privacyText = privacyText;
        this.termsText = termsText;
        this.generateText = generateText;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns rootView, the first constructor argument.
        return rootView;
    }
}
