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

    /** The same view as the constructor's bottomListView; callers read it under this name. */
    @NonNull
    public final RecyclerView chooseCanvasRv;

    /** The same view as the constructor's closeImage; callers read it under this name. */
    @NonNull
    public final ImageView closeImg;

    /** The same view as the constructor's dividerTwo; callers read it under this name. */
    @NonNull
    public final View confirm;

    /** The same view as the constructor's dividerView; callers read it under this name. */
    @NonNull
    public final View rotate;

    /** The same view as the constructor's uCropView; callers read it under this name. */
    @NonNull
    public final UCropView ucrop;

    /** The same view as the constructor's uCropView; callers read it under this name. */
    @NonNull
    public final UCropView cropView;

    public CropFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView bottomListView, @NonNull ImageView closeImage,
            @NonNull View dividerTwo, @NonNull View dividerView, @NonNull UCropView uCropView) {
        this.rootView = rootView;
        this.bottomListView = bottomListView;
        this.closeImage = closeImage;
        this.dividerTwo = dividerTwo;
        this.dividerView = dividerView;
        this.uCropView = uCropView;
        this.chooseCanvasRv = bottomListView;
        this.closeImg = closeImage;
        this.confirm = dividerTwo;
        this.rotate = dividerView;
        this.ucrop = uCropView;
        this.cropView = uCropView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
