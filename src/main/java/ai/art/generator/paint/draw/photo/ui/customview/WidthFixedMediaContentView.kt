/*
 * Media view variant whose items keep a fixed width and take their height from the media's aspect
 * ratio, mirroring the height-fixed variant. The container and the child views added at index 0
 * fill the width and wrap the height. applyRatio and setAspectFromSize rewrite only the child's
 * height. The width is the view's own positive layout width, otherwise the same dimension resource
 * the height-fixed variant uses for its height.
 */
package ai.art.generator.paint.draw.photo.ui.customview

import ai.art.generator.paint.draw.photo.R
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import media.MediaContentView
import kotlin.math.roundToInt

class WidthFixedMediaContentView(
    context: Context,
    attrs: AttributeSet?
) : MediaContentView(context, attrs, 0) {
    init {
        // Container fills the width and wraps its height.
        binding.container.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        binding.container.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun createImageView(): ImageView =
        ImageView(context).apply {
            scaleType = ImageView.ScaleType.FIT_CENTER
            binding.container.addView(this, 0, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
        }

    override fun createLottieView(): LottieAnimationView =
        LottieAnimationView(context).apply {
            scaleType = ImageView.ScaleType.FIT_CENTER
            adjustViewBounds = true
            repeatCount = LottieDrawable.INFINITE
            binding.container.addView(this, 0, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
        }

    override fun applyRatio(ratio: Float) {
        // MATCH_PARENT, WRAP_CONTENT and 0 are not positive, so they fall back to the dimension
        // resource.
        val width = if (this.layoutParams.width > 0)
            this.layoutParams.width
        else
            context.resources.getDimensionPixelSize(R.dimen.home_common_section_img_height)
        iv?.layoutParams?.let {
            // Height is width divided by ratio: a width of 300 with a ratio of 0.75 gives 400. A
            // ratio of 0 yields Infinity, which roundToInt turns into Int.MAX_VALUE.
            it.height = (width / ratio).roundToInt()
        }
        lav?.layoutParams?.let {
            it.height = (width / ratio).roundToInt()
        }
    }

    override fun setAspectFromSize(wah: Array<Int>) {
        val width = if (this.layoutParams.width > 0)
            this.layoutParams.width
        else
            context.resources.getDimensionPixelSize(R.dimen.home_common_section_img_height)
        try {
            // An array with fewer than two entries throws and reaches the fallback. So does 0/0,
            // because the resulting NaN makes roundToInt throw.
            val aspect = wah[0].toFloat() / wah[1].toFloat()
            iv?.layoutParams?.let {
                it.height = (width / aspect).roundToInt()
            }
            lav?.layoutParams?.let {
                it.height = (width / aspect).roundToInt()
            }

        } catch (e: Exception) {
            // Fallback aspect ratio
            iv?.layoutParams?.let {
                // The fallback height is the width divided by 0.74, so a width of 296 gives 400.
                it.height = (width / 0.74f).roundToInt()
            }
            lav?.layoutParams?.let {
                it.height = (width / 0.74f).roundToInt()
            }
        }
    }
}
