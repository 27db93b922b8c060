package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Groups a seek bar with its label, filtered image and thumb. The fields are final, so replacing
 * any view means building a new binding.
 */
public final class FilterSeekBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ImageFilterView filterImage;

    @NonNull
    public final AppCompatSeekBar seekBar;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final ImageView thumbImage;

    /** The same view as the constructor's contentLayout; callers read it under this name. */
    @NonNull
    public final ConstraintLayout imgStrengthLayout;

    /** The same view as the constructor's filterImage; callers read it under this name. */
    @NonNull
    public final ImageFilterView photoImg;

    /** The same view as the constructor's labelText; callers read it under this name. */
    @NonNull
    public final TextView seekBarValueTv;

    /** The same view as the constructor's thumbImage; callers read it under this name. */
    @NonNull
    public final ImageView selectPhotoClose;

    public FilterSeekBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ConstraintLayout contentLayout,
            @NonNull ImageFilterView filterImage,
            @NonNull AppCompatSeekBar seekBar,
            @NonNull TextView labelText,
            @NonNull ImageView thumbImage
    ) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.filterImage = filterImage;
        this.seekBar = seekBar;
        this.labelText = labelText;
        this.thumbImage = thumbImage;
        this.imgStrengthLayout = contentLayout;
        this.photoImg = filterImage;
        this.seekBarValueTv = labelText;
        this.selectPhotoClose = thumbImage;
    }

    /**
     * The host attaches rootLayout, not contentLayout. Both share a type, so swapping them
     * compiles without complaint.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
