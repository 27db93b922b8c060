package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Has the same fields and constructor as VideoPlayerBinding2, but it is a separate class, so one
 * cannot be passed where the other is expected.
 */
public final class VideoControlsBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootLayout;
  @NonNull
  public final CardLightBinding controlsInclude;
  @NonNull
  public final ImageView posterImage;
  @NonNull
  public final TextView statusText;
  @NonNull
  public final ProgressBar loadingSpinner;
  @NonNull
  public final VideoView videoView;

    /** The same view as the constructor's posterImage; callers read it under this name. */
    @NonNull
    public final ImageView close;

    /** The same view as the constructor's controlsInclude; callers read it under this name. */
    @NonNull
    public final CardLightBinding goProLayout;

    /** The same view as the constructor's controlsInclude; callers read it under this name. */
    @NonNull
    public final CardLightBinding boostLayout;

    /** The same view as the constructor's loadingSpinner; callers read it under this name. */
    @NonNull
    public final ProgressBar ivProgress;

    /** The same view as the constructor's statusText; callers read it under this name. */
    @NonNull
    public final TextView generatingArtwork;

  /**
   * rootLayout comes last and loadingSpinner precedes statusText. Callers must follow this
   * parameter order, not the field order.
   */
  public VideoControlsBinding(@NonNull CardLightBinding controlsInclude , @NonNull ImageView posterImage , @NonNull ProgressBar loadingSpinner , @NonNull TextView statusText , @NonNull VideoView videoView , @NonNull ConstraintLayout rootLayout) {
    this.rootLayout = rootLayout;
    this.controlsInclude = controlsInclude;
    this.posterImage = posterImage;
    this.statusText = statusText;
    this.loadingSpinner = loadingSpinner;
    this.videoView = videoView;
        this.close = posterImage;
        this.goProLayout = controlsInclude;
        this.boostLayout = controlsInclude;
        this.ivProgress = loadingSpinner;
        this.generatingArtwork = statusText;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootLayout;
  }

}
