package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The header include is held as a CardLightBinding rather than as a View. getRoot still
 * returns rootLayout.
 */
public final class VideoPlayerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final CardLightBinding headerInclude;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final ProgressBar loadingBar;

    @NonNull
    public final VideoView videoView;

    /** The same view as the constructor's coverImage; callers read it under this name. */
    @NonNull
    public final ImageView close;

    /** The same view as the constructor's headerInclude; callers read it under this name. */
    @NonNull
    public final CardLightBinding boostLayout;

    /** The same view as the constructor's loadingBar; callers read it under this name. */
    @NonNull
    public final ProgressBar ivProgress;

    /**
     * rootLayout is the last argument here, unlike the field order and the other bindings. Match
     * this order when constructing.
     */
    public VideoPlayerBinding(
            @NonNull CardLightBinding headerInclude,
            @NonNull ImageView coverImage,
            @NonNull ProgressBar loadingBar,
            @NonNull VideoView videoView,
            @NonNull ConstraintLayout rootLayout
    ) {
        this.rootLayout = rootLayout;
        this.headerInclude = headerInclude;
        this.coverImage = coverImage;
        this.loadingBar = loadingBar;
        this.videoView = videoView;
        this.close = coverImage;
        this.boostLayout = headerInclude;
        this.ivProgress = loadingBar;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
