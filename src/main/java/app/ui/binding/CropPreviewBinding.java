/*
 * Holds a CardView root, a CenterCropMediaContentView and a caption TextView, with tvDesc as a
 * second name for the caption.
 */
package app.ui.binding;

import ai.art.generator.paint.draw.photo.ui.customview.CenterCropMediaContentView;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class CropPreviewBinding implements ViewBinding {

  @NonNull
  public final CardView cardView;
  @NonNull
  public final CenterCropMediaContentView mediaView;
  @NonNull
  public final TextView captionText;

    /** The same view as the constructor's captionText; callers read it under this name. */
    @NonNull
    public final TextView tvDesc;

  /**
   * tvDesc receives the same reference as captionText, so either field reaches one TextView; the
   * caller must supply the views already found.
   */
  public CropPreviewBinding(@NonNull CardView cardView , @NonNull CenterCropMediaContentView mediaView , @NonNull TextView captionText) {
    this.cardView = cardView;
    this.mediaView = mediaView;
    this.captionText = captionText;
        this.tvDesc = captionText;
  }

  @NonNull
  @Override
  public View getRoot() {
    // The CardView passed first is the root that getRoot returns.
    return cardView;
  }

}
