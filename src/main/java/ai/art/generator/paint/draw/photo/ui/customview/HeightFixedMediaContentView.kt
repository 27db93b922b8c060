/*
 * Media view variant whose items keep a fixed height and take their width from the media's aspect
 * ratio. The init block sizes the container. The two create methods add the image or Lottie view
 * at index 0 of that container, and applyRatio and setAspectFromSize later rewrite only the
 * child's width. The height is the view's own layout height when that is a positive pixel value,
 * otherwise a dimension resource.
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

class HeightFixedMediaContentView(
    context: Context,
    attrs: AttributeSet?
) : MediaContentView(context, attrs, 0) {
    init {
        // Container wraps its width and fills the height.
        binding.container.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        binding.container.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun createImageView(): ImageView =
        ImageView(context).apply {
            scaleType = ImageView.ScaleType.FIT_CENTER
            // Index 0 places the new view before any children already in the container, so it is
            // drawn beneath them.
            binding.container.addView(this, 0, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT))
        }

    override fun createLottieView(): LottieAnimationView =
        LottieAnimationView(context).apply {
            scaleType = ImageView.ScaleType.FIT_CENTER
            adjustViewBounds = true
            repeatCount = LottieDrawable.INFINITE
            binding.container.addView(this, 0, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT))
        }


    override fun applyRatio(ratio: Float) {
        // MATCH_PARENT and WRAP_CONTENT are negative, so they fall back to the dimension resource,
        // as does 0.
        val height = if (this.layoutParams.height > 0)
            this.layoutParams.height
        else
            context.resources.getDimensionPixelSize(R.dimen.home_common_section_img_height)
        iv?.layoutParams?.let {
            // Ratio is treated as width over height: a height of 400 with a ratio of 0.5 gives a
            // width of 200.
            it.width = (height * ratio).roundToInt()
        }
        lav?.layoutParams?.let {
            it.width = (height * ratio).roundToInt()
        }
    }

    override fun setAspectFromSize(wah: Array<Int>) {
        val height = if (this.layoutParams.height > 0)
            this.layoutParams.height
        else
            context.resources.getDimensionPixelSize(R.dimen.home_common_section_img_height)
        try {
            // wah holds width then height. An array shorter than two throws and lands in the
            // fallback, as does 0/0, whose NaN makes roundToInt throw.
            val aspect = wah[0].toFloat() / wah[1].toFloat()
            iv?.layoutParams?.let {
                it.width = (aspect * height).roundToInt()
            }
            lav?.layoutParams?.let {
                it.width = (aspect * height).roundToInt()
            }

        } catch (e: Exception) {
            // Fallback aspect ratio
            iv?.layoutParams?.let {
                // The fallback width is 0.74 of the height, for example 296 for a height of 400.
                it.width = (0.74f * height).roundToInt()
            }
            lav?.layoutParams?.let {
                it.width = (0.74f * height).roundToInt()
            }
        }
    }
}
