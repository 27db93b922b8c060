/*
 * Holds a filter item's root layout, one ImageFilterView and a title text view. It matches
 * FilterCardBinding except that it has no separate ImageView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FilterItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageFilterView imageFilterView;

    @NonNull
    public final TextView tvTitle;

    public FilterItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageFilterView imageFilterView, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.imageFilterView = imageFilterView;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
