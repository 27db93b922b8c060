/*
 * Media view variant that lets the container and its image or Lottie child size themselves to
 * their content in both directions. Each child is added at index 0, and the placeholder is turned
 * off. It overrides neither applyRatio nor setAspectFromSize, so both keep the base class
 * behaviour.
 */
package ai.art.generator.paint.draw.photo.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import media.MediaContentView

class WrapContentMediaContentView(
    context: Context,
    attrs: AttributeSet?
) : MediaContentView(context, attrs, 0) {

    init {
        // Container wraps its content in both directions.
        binding.container.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        binding.container.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
    }

    /**
     * Turns off the base class placeholder for this variant only. The two fixed-size variants keep
     * the inherited value.
     */
    override val usePlaceholder: Boolean = false

    override fun createImageView(): ImageView =
        ImageView(context).apply {
            binding.container.addView(this, 0, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT))
        }

    override fun createLottieView(): LottieAnimationView =
        LottieAnimationView(context).apply {
            // Loops forever. Unlike the fixed-size variants, no scale type or adjustViewBounds is
            // set here, so the view's defaults apply.
            repeatCount = LottieDrawable.INFINITE
            binding.container.addView(this, 0, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT))
        }
}
