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

    public PreviewBinding(@NonNull ConstraintLayout rootView,
            @NonNull ItemRowBinding layoutTitle, @NonNull PhotoView photoView,
            @NonNull ImageView ivDelete) {
        this.rootView = rootView;
        this.layoutTitle = layoutTitle;
        this.photoView = photoView;
        this.ivDelete = ivDelete;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
