package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.github.chrisbanes.photoview.PhotoView;

public final class PreviewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ItemRowBinding layoutTitle;

    @NonNull
    public final PhotoView photoView;

    @NonNull
    public final ImageView ivDelete;

    /** The same view as the constructor's photoView; callers read it under this name. */
    @NonNull
    public final PhotoView resultImg;

    /** The same view as the constructor's ivDelete; callers read it under this name. */
    @NonNull
    public final ImageView watermarkImg;

    /** The same view as the constructor's layoutTitle; callers read it under this name. */
    @NonNull
    public final ItemRowBinding mainToolbar;

    public PreviewBinding(@NonNull ConstraintLayout rootView,
            @NonNull ItemRowBinding layoutTitle, @NonNull PhotoView photoView,
            @NonNull ImageView ivDelete) {
        this.rootView = rootView;
        this.layoutTitle = layoutTitle;
        this.photoView = photoView;
        this.ivDelete = ivDelete;
        this.resultImg = photoView;
        this.watermarkImg = ivDelete;
        this.mainToolbar = layoutTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
