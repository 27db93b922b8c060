package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.yalantis.ucrop.view.UCropView;

public final class CropFragmentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView bottomListView;

    @NonNull
    public final ImageView closeImage;

    @NonNull
    public final View dividerTwo;

    @NonNull
    public final View dividerView;

    @NonNull
    public final UCropView uCropView;

    public CropFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView bottomListView, @NonNull ImageView closeImage,
            @NonNull View dividerTwo, @NonNull View dividerView, @NonNull UCropView uCropView) {
        this.rootView = rootView;
        this.bottomListView = bottomListView;
        this.closeImage = closeImage;
        this.dividerTwo = dividerTwo;
        this.dividerView = dividerView;
        this.uCropView = uCropView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
