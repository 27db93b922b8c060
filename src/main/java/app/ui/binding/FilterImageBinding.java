package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for one ImageFilterView inside a ConstraintLayout. The layout, not the image, is the
 * root returned to the host.
 */
public final class FilterImageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageFilterView filterImage;

    public FilterImageBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ImageFilterView filterImage
    ) {
        this.rootLayout = rootLayout;
        this.filterImage = filterImage;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
