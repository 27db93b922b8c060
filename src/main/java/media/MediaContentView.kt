package media

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * A frame that shows one remote media item, an image (Glide) or a Lottie animation, over a flash
 * placeholder, and shows a failure image when loading fails. Subclasses choose how the media view
 * is sized.
 */
abstract class MediaContentView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : FrameLayout(context, attrs, defStyleAttr) {

    class Binding(val container: FrameLayout, val ivFlash: ImageView, val ivFailure: ImageView)

    val binding: Binding

    /** The url now shown; a bind with the same url does not reload. */
    var fallbackUrl: String? = null
    var mediaKey: String? = null
    var finished = false
    var lottieEnabled = false
    var mediaStartLoadingBlock: (() -> Unit)? = null
    var mediaFinishLoadingBlock: ((Boolean, String?) -> Unit)? = null

    /** The block run when a new media item starts loading. */
    val startLoadingBlock: (() -> Unit)?
        get() = mediaStartLoadingBlock

    open val usePlaceholder: Boolean = true
    open val mediaScaleType: ImageView.ScaleType = ImageView.ScaleType.FIT_CENTER
    open val mediaLayoutParams: FrameLayout.LayoutParams
        get() = FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)

    val iv: ImageView by lazy { createImageView() }
    val lav: LottieAnimationView by lazy { createLottieView() }

    /** Sweeps the flash image across the placeholder until the media has loaded. */
    val flashAnimator: ObjectAnimator?

    init {
        val container = FrameLayout(context)
        addView(container, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        val flash = ImageView(context)
        val failure = ImageView(context).apply { visibility = View.GONE }
        addView(flash, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(failure, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER))
        binding = Binding(container, flash, failure)
        flashAnimator = if (usePlaceholder) {
            ObjectAnimator.ofFloat(flash, "alpha", 0.2f, 0.8f).apply {
                duration = 800
                repeatMode = ValueAnimator.REVERSE
                repeatCount = ValueAnimator.INFINITE
            }
        } else null
    }

    open fun createImageView(): ImageView =
        ImageView(context).apply {
            scaleType = mediaScaleType
            binding.container.addView(this, 0, mediaLayoutParams)
        }

    open fun createLottieView(): LottieAnimationView =
        LottieAnimationView(context).apply {
            scaleType = mediaScaleType
            binding.container.addView(this, 0, mediaLayoutParams)
        }

    /** ratio = width / height of the media. */
    open fun applyRatio(ratio: Float) {}

    /** wah = the media's width then height. */
    open fun setAspectFromSize(wah: Array<Int>) {}

    private fun onLoadFinished(success: Boolean) {
        finished = success
        flashAnimator?.cancel()
        binding.ivFlash.visibility = View.GONE
        binding.ivFailure.visibility = if (success) View.GONE else View.VISIBLE
        mediaFinishLoadingBlock?.invoke(success, mediaKey)
    }

    /** Plays url in lottieView when it is a Lottie file (.json) and Lottie is on, else loads the image. */
    fun loadMedia(lottieView: LottieAnimationView, url: String) {
        if (lottieEnabled && url.endsWith(".json")) {
            lottieView.visibility = View.VISIBLE
            lottieView.removeAllLottieOnCompositionLoadedListener()
            lottieView.addLottieOnCompositionLoadedListener { onLoadFinished(true) }
            lottieView.setFailureListener { onLoadFinished(false) }
            lottieView.setAnimationFromUrl(url)
            lottieView.playAnimation()
            return
        }
        Glide.with(this).load(url).listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                onLoadFinished(false)
                return false
            }

            override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                if (resource.intrinsicHeight > 0) applyRatio(resource.intrinsicWidth.toFloat() / resource.intrinsicHeight)
                onLoadFinished(true)
                return false
            }
        }).into(iv)
    }
}
