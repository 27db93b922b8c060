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
import qc.j0_2
import util.ViewUtils.onClick

class AvatarFaceRecognizeActivity : BaseBindingActivity<ActivityAvatarFaceRecognizeBinding>() {

    override fun inflateBinding() = ActivityAvatarFaceRecognizeBinding.inflate(layoutInflater)

    lateinit var lottieAnimationView: LottieAnimationView

    var faceRecognitionJob : Job? = null

    override fun initViews() {
        // Without image_path, setup stops here, with no image, back handler or recognition.
        val imagePath = intent.getStringExtra("image_path") ?: return
        val proportion =
            intent.getStringExtra("img_proportion") ?: getString(R.string._1_1)
        (binding as ActivityAvatarFaceRecognizeBinding).mainToolbar.leftIcon2.visibility = View.GONE
        (binding as ActivityAvatarFaceRecognizeBinding).mainToolbar.leftIcon1.setImageResource(R.drawable.ic_back_black)
        (binding as ActivityAvatarFaceRecognizeBinding).mainToolbar.leftIcon1.onClick {
            onBackPressed()
        }
        Glide.with(this).load(imagePath).x022().e(true)
            .x055(
                f1.a_2.x011
            )
            .into((binding as ActivityAvatarFaceRecognizeBinding).photoView)
        lottieAnimationView = (binding as ActivityAvatarFaceRecognizeBinding).lottieAnimationView
        AnalyticsLogger.logEvent("avatars_face_detact_start", null)
        setLoadingState(true)
        // Any earlier job is cancelled first so only one recognition runs.
        cancelFaceRecognition()
        faceRecognitionJob = lifecycleScope.launch(j0_2.x022) {
            recognizeFace(imagePath,this@AvatarFaceRecognizeActivity)
        }
    }

    fun setLoadingState(isLoading: Boolean) {
        if (isLoading) {
            (binding as ActivityAvatarFaceRecognizeBinding).loadingLayer.visibility = View.VISIBLE
            // lottieAnimationView is assigned only after image_path is found, so this must
            // tolerate it being unset.
            if (::lottieAnimationView.isInitialized) {
                if (lottieAnimationView.x033().not()) {
                    lottieAnimationView.x055()
                }
            }
        } else {
            (binding as ActivityAvatarFaceRecognizeBinding).loadingLayer.visibility = View.GONE
            if (::lottieAnimationView.isInitialized) {
                if (lottieAnimationView.x033()) {
                    lottieAnimationView.x011()
                }
            }
        }
    }

    fun cancelFaceRecognition() {
        if (faceRecognitionJob?.isActive == true) {
            faceRecognitionJob?.cancel()
        }
    }

    override fun onBackPressed() {
        // Back is ignored while the loading layer is visible.
        if ((binding as ActivityAvatarFaceRecognizeBinding).loadingLayer.visibility != View.VISIBLE) {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        // The job is cancelled before the activity is torn down.
        cancelFaceRecognition()
        super.onDestroy()
        if (::lottieAnimationView.isInitialized) {
            lottieAnimationView.x011()
        }
    }
}
