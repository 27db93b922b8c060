package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a ConstraintLayout with a header ImageView and a RecyclerView. getRoot returns the
 * layout.
 */
public final class ImageListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView headerImage;
    @NonNull
    public final RecyclerView itemList;

    public ImageListBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ImageView headerImage,
            @NonNull RecyclerView itemList) {
        this.rootLayout = rootLayout;
        this.headerImage = headerImage;
        this.itemList = itemList;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
