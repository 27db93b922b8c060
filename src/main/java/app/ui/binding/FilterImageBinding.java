/*
 * Wraps a ConstraintLayout root and one ImageFilterView, exposes the image under two names and
 * returns the layout from getRoot.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FilterImageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageFilterView filterImage;

    /** The same view as the constructor's filterImage; callers read it under this name. */
    @NonNull
    public final ImageFilterView imageView;

    /**
     * Only stores the given references, with no lookup or check, so which views end up bound
     * depends entirely on what the caller passes.
     */
    public FilterImageBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ImageFilterView filterImage
    ) {
        this.rootLayout = rootLayout;
        this.filterImage = filterImage;
        this.imageView = filterImage;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
