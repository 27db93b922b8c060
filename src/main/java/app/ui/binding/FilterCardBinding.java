/*
 * Holds a filter card's root layout, a plain ImageView, an ImageFilterView and a title text view,
 * all given to the constructor. getRoot returns the root layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FilterCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivImage;

    /**
     * This card carries the ImageFilterView in addition to the plain ImageView, whereas
     * FilterItemBinding has only the ImageFilterView.
     */
    @NonNull
    public final ImageFilterView imageFilterView;

    @NonNull
    public final TextView tvTitle;

    public FilterCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivImage,
            @NonNull ImageFilterView imageFilterView, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivImage = ivImage;
        this.imageFilterView = imageFilterView;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
