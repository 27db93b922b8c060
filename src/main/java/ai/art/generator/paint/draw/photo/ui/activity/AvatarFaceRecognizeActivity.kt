/*
 * Shows a chosen photo under a loading animation while a background coroutine counts the faces in
 * it. With exactly one face the photo path is posted on the EventBus and the screen closes;
 * otherwise a dialog explains the problem and closing it also closes the screen. The loading
 * layer's visibility doubles as the busy flag: back presses are ignored while it is shown. The job
 * is cancelled when the screen is destroyed.
 */
package ai.art.generator.paint.draw.photo.ui.activity

import ai.art.generator.paint.draw.photo.R
import app.util.AnalyticsLogger
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.ui.base.BaseBindingActivity
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import app.ui.binding.LottieRowBinding as ActivityAvatarFaceRecognizeBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ai.art.generator.paint.draw.photo.model.AvatarPhotoSelectedEvent
import android.net.Uri
import app.util.faceRecognition
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import java.io.File
import app.util.AppUtils.setOnClickAction

class AvatarFaceRecognizeActivity : BaseBindingActivity<ActivityAvatarFaceRecognizeBinding>() {

    override fun inflateBinding() = ActivityAvatarFaceRecognizeBinding.inflate(layoutInflater)

    /**
     * Set only in initViews after the image_path check, so the isInitialized checks cover a screen
     * that returned early.
     */
    lateinit var lottieAnimationView: LottieAnimationView

    /**
     * Kept so a running check can be cancelled before a new one starts and when the screen is
     * destroyed.
     */
    var faceRecognitionJob : Job? = null

    override fun initViews() {
        // Without an image path nothing loads and no check starts, and back still works because
        // the loading layer is not shown.
        val imagePath = intent.getStringExtra("image_path") ?: return
        val proportion =
            intent.getStringExtra("img_proportion") ?: getString(R.string._1_1)
        binding.mainToolbar.dividerView.visibility = View.GONE
        binding.mainToolbar.leftIcon1.setImageResource(R.drawable.ic_back_black)
        binding.mainToolbar.leftIcon1.setOnClickAction {
            onBackPressed()
        }
        // Both caches are skipped, so a file rewritten at the same path is read fresh.
        Glide.with(this).load(imagePath).centerCrop().skipMemoryCache(true)
            .diskCacheStrategy(
                DiskCacheStrategy.NONE
            )
            .into(binding.photoView)
        lottieAnimationView = binding.lottieAnimationView
        AnalyticsLogger.logEvent("avatars_face_detact_start", null)
        // Shown before the job starts, so back is blocked for the whole check.
        setLoadingState(true)
        cancelFaceRecognition()
        // lifecycleScope also cancels the job on destroy; the face search runs on the IO
        // dispatcher.
        faceRecognitionJob = lifecycleScope.launch(Dispatchers.IO) {
            recognizeFace(imagePath,this@AvatarFaceRecognizeActivity)
        }
    }

    /**
     * Resumes only when not already animating and cancels only when running, so repeated calls do
     * not restart the animation.
     */
    fun setLoadingState(isLoading: Boolean) {
        if (isLoading) {
            binding.loadingLayer.visibility = View.VISIBLE
            if (::lottieAnimationView.isInitialized) {
                if (lottieAnimationView.isAnimating.not()) {
                    lottieAnimationView.resumeAnimation()
                }
            }
        } else {
            binding.loadingLayer.visibility = View.GONE
            if (::lottieAnimationView.isInitialized) {
                if (lottieAnimationView.isAnimating) {
                    lottieAnimationView.cancelAnimation()
                }
            }
        }
    }

    /**
     * Checks the photo for a face off the main thread. One face: the photo goes to the upload
     * screen (AvatarPhotoSelectedEvent) and this screen closes. None or several: a tip says so,
     * and closing the tip closes this screen.
     */
    private suspend fun recognizeFace(imagePath: String, activity: AvatarFaceRecognizeActivity) {
        val faces = faceRecognition(activity, Uri.fromFile(File(imagePath)))
        // Back on the main thread for view and dialog work, after loading is turned off so back
        // works again.
        withContext(Dispatchers.Main) {
            activity.setLoadingState(false)
            if (faces.size == 1) {
                EventBus.getDefault().post(AvatarPhotoSelectedEvent(imagePath))
                activity.finish()
            } else {
                MaterialAlertDialogBuilder(activity)
                    .setMessage(if (faces.isEmpty()) R.string.could_not_detect else R.string.there_are_too)
                    .setPositiveButton(android.R.string.ok, null)
                    .setOnDismissListener { activity.finish() }
                    .show()
            }
        }
    }

    fun cancelFaceRecognition() {
        if (faceRecognitionJob?.isActive == true) {
            faceRecognitionJob?.cancel()
        }
    }

    override fun onBackPressed() {
        if (binding.loadingLayer.visibility != View.VISIBLE) {
            super.onBackPressed()
        }
    }

    /**
     * The job is cancelled before super.onDestroy, so a result cannot reach views of a destroyed
     * screen.
     */
    override fun onDestroy() {
        cancelFaceRecognition()
        super.onDestroy()
        if (::lottieAnimationView.isInitialized) {
            lottieAnimationView.cancelAnimation()
        }
    }
}
