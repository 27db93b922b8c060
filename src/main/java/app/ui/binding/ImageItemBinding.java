/*
 * Pairs an item's root ConstraintLayout with its single image view. Both come from the
 * constructor, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ImageItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivImage;

    public ImageItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivImage) {
        this.rootView = rootView;
        this.ivImage = ivImage;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
