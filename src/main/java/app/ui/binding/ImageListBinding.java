package app.ui.binding;

import ai.art.generator.paint.draw.photo.R;
import androidx.viewbinding.ViewBindings;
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

    /** The same view as the constructor's headerImage; callers read it under this name. */
    @NonNull
    public final ImageView close;

    /** The same view as the constructor's itemList; callers read it under this name. */
    @NonNull
    public final RecyclerView allStyleRv;

    /** The same view as the constructor's itemList; callers read it under this name. */
    @NonNull
    public final RecyclerView styleRv;

    public ImageListBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ImageView headerImage,
            @NonNull RecyclerView itemList) {
        this.rootLayout = rootLayout;
        this.headerImage = headerImage;
        this.itemList = itemList;
        this.close = headerImage;
        this.allStyleRv = itemList;
        this.styleRv = itemList;
    }

    /**
     * Looks up each required child in order and throws at the first absent one, naming its id.
     */
    @NonNull
    public static ImageListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.close;
            ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
            if (headerImage == null) {
                break missingId;
            }
            id = R.id.all_style_rv;
            RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
            if (itemList == null) {
                break missingId;
            }
            return new ImageListBinding((ConstraintLayout) rootView, headerImage, itemList);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
