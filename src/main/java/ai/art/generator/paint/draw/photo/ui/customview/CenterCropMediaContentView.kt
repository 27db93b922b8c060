/*
 * MediaContentView variant that fills its whole frame with the media and crops the overflow.
 */
package ai.art.generator.paint.draw.photo.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import media.MediaContentView

class CenterCropMediaContentView(
  context: Context,
  attrs: AttributeSet?
) : MediaContentView(context, attrs, 0) {

  /**
   * CENTER_CROP scales until both dimensions cover the view, keeping aspect ratio, then trims the
   * excess edges.
   */
  override val mediaScaleType: ImageView.ScaleType
    get() = ImageView.ScaleType.CENTER_CROP

  /**
   * A new match-parent params object is built on each read.
   */
  override val mediaLayoutParams: FrameLayout.LayoutParams
    get() = FrameLayout.LayoutParams(
      FrameLayout.LayoutParams.MATCH_PARENT,
      FrameLayout.LayoutParams.MATCH_PARENT
    )
}
