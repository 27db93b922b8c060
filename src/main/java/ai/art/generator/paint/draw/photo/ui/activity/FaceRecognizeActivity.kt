/*
 * Shows a chosen image while face recognition runs on it in the background. initViews reads the
 * image path, loads the image with Glide and turns on the loading overlay. It then launches
 * FaceRecognizeCoroutine on Dispatchers.IO in lifecycleScope and keeps the Job in
 * faceRecognitionJob. The coroutine receives the activity itself, and setLoading and
 * onRecognizeFinished are public members. Back presses are ignored while the overlay is visible,
 * and onDestroy cancels any running job.
 */
package ai.art.generator.paint.draw.photo.ui.activity

import ai.art.generator.paint.draw.photo.R
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.ui.base.BaseBindingActivity
import app.ui.base.FaceRecognizeCoroutine
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.ui.binding.ItemRowBinding
import app.ui.binding.LottieRowBinding
import app.util.AnalyticsLogger
import app.util.AppUtils.setOnClickAction

class FaceRecognizeActivity : BaseBindingActivity<LottieRowBinding>() {

    /**
     * This is set in initViews only after the image path check, so the isInitialized checks cover
     * calls made when initViews returned early.
     */
    lateinit var lottieAnimationView: LottieAnimationView
    /**
     * The field is null before the launch and after onRecognizeFinished, and cancelRecognition
     * acts on it only when it is non-null and active.
     */
    var faceRecognitionJob: Job? = null
    override fun initViews() {
        // Without an image path, the screen stays with nothing loaded, no overlay and no job.
        val imgPath = intent.getStringExtra("image_path") ?: return
        val imgProportion =
            intent.getStringExtra("img_proportion") ?: getString(R.string._1_1)
        binding.mainToolbar.dividerView.visibility = View.GONE
        binding.mainToolbar.leftIcon1.setImageResource(R.drawable.ic_common_return)
        binding.mainToolbar.leftIcon1.setOnClickAction { onBackPressed() }
        // Because of skipMemoryCache and DiskCacheStrategy.NONE, Glide decodes the file afresh
        // each time, so a file rewritten at the same path is not shown from a cache.
        Glide.with(this).load(imgPath).centerCrop().skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE).into(binding.iconImage)
        lottieAnimationView = binding.lottieAnimationView
        AnalyticsLogger.logFirebaseEvent(null, "swap_face_detact_start")
        // Showing the overlay also blocks back presses, including the toolbar back icon, through
        // the visibility check in onBackPressed.
        setLoading(true)
        // This cancels a job still running from an earlier call before the field is overwritten;
        // on the first call the field is null and nothing happens.
        cancelRecognition()

        faceRecognitionJob = lifecycleScope.launch(Dispatchers.IO) {
            FaceRecognizeCoroutine(imgPath, this@FaceRecognizeActivity).invoke(this)
        }
    }

    fun setLoading(loading: Boolean) {
        if (loading) {
            binding.contentLayout.visibility = View.VISIBLE
            // Starting the animation only when it is not already running keeps repeated
            // setLoading(true) calls from restarting it.
            if (::lottieAnimationView.isInitialized && !lottieAnimationView.isAnimating) {
                lottieAnimationView.playAnimation()
            }
        } else {
            binding.contentLayout.visibility = View.GONE
            if (::lottieAnimationView.isInitialized && lottieAnimationView.isAnimating) {
                lottieAnimationView.cancelAnimation()
            }
        }
    }

    /** The recognition has run to its end: there is no job left to cancel. */
    fun onRecognizeFinished() {
        faceRecognitionJob = null
    }

    fun cancelRecognition() {
        faceRecognitionJob?.let {
            if (it.isActive) it.cancel()
        }
    }

    override fun onBackPressed() {
        // While the overlay is visible the press is consumed, so the user cannot leave until
        // setLoading(false) hides it.
        if (binding.contentLayout.visibility == View.VISIBLE) return
        super.onBackPressed()
    }

    override fun onDestroy() {
        // The job is cancelled before super.onDestroy, so the recognition stops even before
        // lifecycleScope itself is cancelled.
        cancelRecognition()
        super.onDestroy()
        if (::lottieAnimationView.isInitialized) {
            lottieAnimationView.cancelAnimation()
        }
    }

    // Binds the layout by hand and reports the first required view that is missing
    override fun inflateBinding(): LottieRowBinding {
        val view = layoutInflater.inflate(R.layout.activity_face_recognize, null, false)
        // As in the other bindings, missingId always names the view whose lookup comes next, and
        // face_loading_tv must exist but is not kept.
        var missingId = R.id.face_loading_layout
        val loadingLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.face_loading_layout)
        if (loadingLayout != null) {
            missingId = R.id.face_loading_tv
            if (ViewBindings.findChildViewById<TextView>(view, R.id.face_loading_tv) != null) {
                missingId = R.id.img_view
                val imgView = ViewBindings.findChildViewById<ImageView>(view, R.id.img_view)
                if (imgView != null) {
                    missingId = R.id.lottie_animation_view
                    val lottieView = ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.lottie_animation_view)
                    if (lottieView != null) {
                        missingId = R.id.main_toolbar
                        val toolbarView = ViewBindings.findChildViewById<View>(view, R.id.main_toolbar)
                        if (toolbarView != null) {
                            val mainToolbar = ItemRowBinding.bind(toolbarView)
                            return LottieRowBinding(view as ConstraintLayout, loadingLayout, imgView, lottieView, mainToolbar)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
