package app.ui.binding;

import ai.art.generator.paint.draw.photo.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardLightBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final ImageView lightImage;

    /** The same view as the constructor's lightImage; callers read it under this name. */
    @NonNull
    public final ImageView flashImage;

    /** The same view as the constructor's cardView; callers read it under this name. */
    @NonNull
    public final CardView goProButton;

    /** The same view as the constructor's cardView; callers read it under this name. */
    @NonNull
    public final CardView boostBanner;

    /** The same view as the constructor's cardView; callers read it under this name. */
    @NonNull
    public final CardView controlsContainer;

    /** The same view as the constructor's lightImage; callers read it under this name. */
    @NonNull
    public final ImageView thumbnailImage;

    /** The same view as the constructor's lightImage; callers read it under this name. */
    @NonNull
    public final ImageView lightView;

    public CardLightBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull CardView cardView,
            @NonNull ImageView lightImage) {
        this.rootLayout = rootLayout;
        this.cardView = cardView;
        this.lightImage = lightImage;
        this.flashImage = lightImage;
        this.goProButton = cardView;
        this.boostBanner = cardView;
        this.controlsContainer = cardView;
        this.thumbnailImage = lightImage;
        this.lightView = lightImage;
    }

    /**
     * Checks six child ids in a fixed order and throws at the first one missing. des1, des2,
     * go_pro_tv and icon_boost must exist but are not kept in the binding.
     */
    @NonNull
    public static CardLightBinding bind(@NonNull View root) {
        // viewId is updated before each lookup, so when one fails it still holds the id of the
        // missing view.
        int viewId = R.id.des1;
        TextView des1 = ViewBindings.findChildViewById(root, R.id.des1);
        if (des1 != null) {
            viewId = R.id.des2;
            TextView des2 = ViewBindings.findChildViewById(root, R.id.des2);
            if (des2 != null) {
                viewId = R.id.go_pro_card;
                CardView goProCard = ViewBindings.findChildViewById(root, R.id.go_pro_card);
                if (goProCard != null) {
                    viewId = R.id.go_pro_tv;
                    TextView goProTv = ViewBindings.findChildViewById(root, R.id.go_pro_tv);
                    if (goProTv != null) {
                        viewId = R.id.icon_boost;
                        ImageView iconBoost = ViewBindings.findChildViewById(root, R.id.icon_boost);
                        if (iconBoost != null) {
                            viewId = R.id.light_iv;
                            ImageView lightIv = ViewBindings.findChildViewById(root, R.id.light_iv);
                            if (lightIv != null) {
                                // Throws ClassCastException if root is not a ConstraintLayout.
                                return new CardLightBinding(
                                        (ConstraintLayout) root,
                                        goProCard,
                                        lightIv
                                );
                            }
                        }
                    }
                }
            }
        }
        // The message names the resource, for example "<package>:id/light_iv", rather than its
        // number.
        String resName = root.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
