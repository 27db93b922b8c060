/*
 * Holds final references to the views of one card whose root is a CardView: a BlurView, a
 * TextView, two ImageFilterViews and an ImageView. The constructor only stores what it is given,
 * and getRoot returns the CardView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;

import eightbitlab.com.blurview.BlurView;

/**
 * A category card of the swap style row.
 */
public final class ItemStyleMoreBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    @NonNull
    public final BlurView blurView;

    @NonNull
    public final TextView cateNameTv;

    /**
     * failedImg and image share the ImageFilterView type, so their constructor order matters:
     * failedImg is the fourth argument and image the fifth.
     */
    @NonNull
    public final ImageFilterView failedImg;

    @NonNull
    public final ImageFilterView image;

    @NonNull
    public final ImageView ivFlash;

    public ItemStyleMoreBinding(@NonNull CardView rootView,
            @NonNull BlurView blurView,
            @NonNull TextView cateNameTv,
            @NonNull ImageFilterView failedImg,
            @NonNull ImageFilterView image,
            @NonNull ImageView ivFlash) {
        this.rootView = rootView;
        this.blurView = blurView;
        this.cateNameTv = cateNameTv;
        this.failedImg = failedImg;
        this.image = image;
        this.ivFlash = ivFlash;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
