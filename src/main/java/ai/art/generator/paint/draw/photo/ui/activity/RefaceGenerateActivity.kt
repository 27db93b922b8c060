/*
 * Shows a loading page with a bundled video and a progress bar while the view model builds a
 * face-swap result, then opens SwapResultActivity or reports failure and closes. onCreate reads
 * the face extras from the intent and calls applyFace. Its callback either stores the bean in
 * pendingResult and calls navigateToResult, or calls reportFailure, which posts a
 * RefaceCreateFailedEvent on the default EventBus. navigateToResult launches only while the
 * activity is resumed, and onResume posts a RunnableDispatcher2 carrying any stored bean after 500
 * ms. ProgressRunnable, driven by progressHandler, fills the bar to at most 80% until a success
 * sets it full, and onDestroy cancels the job, callbacks, video and animator.
 */
package ai.art.generator.paint.draw.photo.ui.activity

import ai.art.generator.paint.draw.photo.R
import ai.art.generator.paint.draw.photo.model.RefaceCreateFailedEvent
import ai.art.generator.paint.draw.photo.model.RefaceResultBean
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.VideoView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.ui.base.BaseBindingActivity
import app.ui.base.InitTask
import app.ui.base.RefaceVideoCompletionListener
import app.ui.base.RunnableDispatcher2
import billing.ProductDetailsHelper
import app.ui.binding.CardLightBinding
import app.ui.binding.VideoPlayerBinding
import com.safedk.android.utils.Logger
import billing.BillingStore
import app.util.AnalyticsLogger
import app.util.AppUtils
import app.util.CountryCodeProvider
import app.util.DeviceUid
import app.util.AppUtils.setOnClickAction
import app.util.startBilling
import app.viewmodel.RefaceGenerateActivityViewModel as RefaceGenerateViewModel
import org.greenrobot.eventbus.EventBus

/**
 * Reface Generate Page
 */
class RefaceGenerateActivity :
    BaseBindingActivity<VideoPlayerBinding>() {

    /**
     * Created lazily by viewModels() and scoped to this activity; it owns the result job that is
     * cancelled on close and again in onDestroy.
     */
    private val viewModel: RefaceGenerateViewModel by viewModels()

    companion object {
        // Index of the single result URL used: the success check and the extra sent to
        // SwapResultActivity both read this entry of resultList.
        const val DEFAULT_INDEX = 0

        // The result url's extra key, read by SwapResultActivity (the value of the key the code
        // borrowed from the Facebook SDK's CustomTabMainActivity.EXTRA_URL).
        const val EXTRA_RESULT_URL = "CustomTabMainActivity.extra_url"

        // Logs the call for SafeDK, then starts the activity if an intent is given
        @JvmStatic
        fun safedkStartActivity(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            // A null intent is ignored after logging, so the call never throws on null input.
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }

    override fun initViews() {
        window.run {
            // Adds the immersive-sticky and hide-navigation flags to the flags already set, so the
            // navigation bar stays hidden and shows only briefly after a swipe.
            decorView.systemUiVisibility =
                decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        }
        // Builds an android.resource URI for the raw swap video so VideoView can play it from the
        // app package.
        var path = "android.resource://" + packageName + "/${R.raw.swap}"
        binding.videoView.setVideoPath(path)
        binding.videoView.start()
        binding.videoView.setOnCompletionListener(RefaceVideoCompletionListener(this))
        val progressBar = binding.loadingBar
        // Both handlers use the main looper because the runnables they carry change views.
        resumeHandler = Handler(Looper.getMainLooper())
        progressHandler = Handler(Looper.getMainLooper())
        progressRunnable = ProgressRunnable(progressBar, this)
        // The first progress step comes after 2000 ms; each run of ProgressRunnable reschedules
        // itself with the same delay until the bar reaches 80%.
        progressHandler?.postDelayed(progressRunnable as ProgressRunnable, 2000)
        val coverImage: ImageView = binding.coverImage

        coverImage.setOnClickAction {
            AnalyticsLogger.logFirebaseEvent(eventName = "swap_loading_page_close_click")
            // Cancels the result job through the view model before finishing, so the request does
            // not keep running until onDestroy.
            viewModel.cancelResultJob()
            finish()
        }
    }

    /**
     * The back press does nothing, so the close image is the user's way out of this page.
     */
    override fun onBackPressed() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsLogger.logFirebaseEvent(eventName = "swap_loading_page_show")
        // from defaults to 3 when the extra is absent and is passed unchanged into the failure
        // event.
        val from: Int = intent.getIntExtra("from", 3)
        val faceCateId = intent.getStringExtra("face_cate_id")
        val faceCateName = intent.getStringExtra("face_cate_name") ?: ""
        val faceStyId = intent.getStringExtra("face_sty_id")
        val isMore = intent.getBooleanExtra("is_more", false)
        val isFromHotspot = intent.getBooleanExtra("is_from_hotspot", false)
        // A request starts only when both ids are present, and a missing name becomes an empty
        // string; without either id, nothing is requested and the bar stops at 80%.
        if (faceCateId != null && faceStyId != null)
            applyFace(
                from,
                faceCateId,
                faceCateName,
                faceStyId,
                isMore,
                isFromHotspot
            )

        val productDetails = ProductDetailsHelper
        // Runs on each purchase-state change while this activity is active: subscribers get the
        // banner hidden and the flash animation cancelled, others see the banner and the animation
        // started.
        BillingStore.purchaseState.observe(
            this
        ) {
            if (AppUtils.hasActiveSubscription(productDetails)) {
                goProFlashAnimator?.cancel()
                binding.headerInclude.rootLayout.visibility = View.GONE
            } else {
                AnalyticsLogger.logFirebaseEvent(eventName = "boost_banner_pro_show")
                if (AppUtils.hasActiveSubscription(productDetails).not())
                    goProFlashAnimator?.start()
                binding.headerInclude.rootLayout.visibility = View.VISIBLE
            }
        }

        binding.headerInclude.rootLayout.setOnClickAction {
            AnalyticsLogger.logFirebaseEvent(eventName = "boost_banner_pro_click")
            this@RefaceGenerateActivity.startBilling("GenerateBoost")
        }

        // Posting to the card view runs InitTask on the UI thread once that view is attached, not
        // inside onCreate.
        binding.headerInclude.cardView.post(
            InitTask(
                this,
                1
            )
        )
    }

    /**
     * ProgressRunnable reads progressHandler back through the activity to reschedule itself, so
     * both fields must refer to the same handler.
     */
    var progressRunnable: ProgressRunnable? = null
    var progressHandler: Handler? = null
    /**
     * Every use is a null-safe call, so the banner logic still runs while this is null.
     */
    var goProFlashAnimator: ObjectAnimator? = null


    private fun applyFace(
        from: Int,
        faceCateId: String,
        faceCateName: String,
        faceStyId: String,
        isMore: Boolean,
        isFromHotspot: Boolean,
    ) {

        // Start time for the duration logged with swap_succeed, in whole seconds: a result after
        // 7450 ms logs "7".
        val getTimeStart = System.currentTimeMillis()
        val bundle = Bundle()
        val countryCode = CountryCodeProvider.getCountryCode() ?: "unknown"
        val simCountry = CountryCodeProvider.getSimCountryCode() ?: "unknown"
        val isVip = AppUtils.hasActiveSubscription(
            ProductDetailsHelper
        )
        val userType = if (isVip) "free"
        else "normal"
        // Joins device uid, country, SIM country and user type with underscores, and a missing
        // country code becomes "unknown".
        bundle.putString("info", "${DeviceUid.getDefaultUid()}_${countryCode}_${simCountry}_$userType")
        AnalyticsLogger.logFirebaseEvent(bundle,"swap_start")
        viewModel.createImageAndResultList(
            faceStyId,
            faceCateId,
            faceCateName,
            isMore = isMore,
            isFromHotspot = isFromHotspot
        ) { bean, requestId ->
            if (bean != null) {
                // Success needs status 1 and a non-empty first result URL; every other case, a
                // null bean included, falls through to reportFailure with the callback's
                // requestId.
                if (bean.status == 1) {
                    if (bean.resultList.isNotEmpty()) {
                        if (bean.resultList.get(DEFAULT_INDEX).length > 0) {
                            val max: Int = binding.loadingBar.max
                            // Sets the bar to its maximum, so the wait ends full instead of at the
                            // 80% cap that ProgressRunnable keeps.
                            binding.loadingBar.progress = max
                            val duration: Long = (System.currentTimeMillis() - getTimeStart) / 1000
                            val bundle2 = Bundle()
                            bundle2.putString("duration", duration.toString())
                            AnalyticsLogger.logFirebaseEvent(bundle2,"swap_succeed")
                            // Stored before navigating, because navigateToResult returns without
                            // launching when the activity is not resumed, and onResume then posts
                            // this bean again.
                            pendingResult = bean
                            navigateToResult(bean)
                            return@createImageAndResultList
                        }
                    }
                }
            }
            reportFailure(
                from,
                faceCateId,
                faceCateName,
                faceStyId,
                isMore,
                requestId,
                isFromHotspot
            )
        }
    }

    /**
     * Logs swap_fail and posts the original request parameters with the constant 2, sending a null
     * requestId as an empty string, then finishes; subscribers on the default EventBus decide what
     * follows.
     */
    fun reportFailure(
        from: Int,
        faceCateId: String,
        faceCateName: String,
        faceStyId: String,
        isMore: Boolean,
        requestId: String?,
        isFromHotspot: Boolean
    ) {
        AnalyticsLogger.logFirebaseEvent(eventName = "swap_fail")
        EventBus.getDefault().post(
            RefaceCreateFailedEvent(
                from,
                2,
                faceCateId,
                faceCateName,
                faceStyId,
                isMore,
                requestId.orEmpty(),
                isFromHotspot
            )
        )
        finish()
    }

    fun navigateToResult(bean: RefaceResultBean) {
        // Returns without launching when the activity is below RESUMED, for example while paused
        // behind another window; pendingResult keeps the bean for onResume.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) return
        val from: Boolean? = bean.isFromHotSpot
        val intent = Intent(this@RefaceGenerateActivity, SwapResultActivity::class.java)
        // With NEW_TASK and CLEAR_TOP, an existing SwapResultActivity in the task has the
        // activities above it cleared instead of getting a second copy stacked on top.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.putExtra("face_cate_id", bean.cateId)
        intent.putExtra("face_sty_id", bean.styleId)
        intent.putExtra("face_cate_name", bean.cateName)
        intent.putExtra("is_more", bean.isMore)
        intent.putExtra(EXTRA_RESULT_URL, bean.resultList.get(DEFAULT_INDEX))
        intent.putExtra("requestId", bean.request_id)
        intent.putExtra("from", 8)
        intent.putExtra("is_from_hotspot", from)
        safedkStartActivity(this, intent)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases what could outlive the activity: the result job, pending progress steps, video
        // playback, the animator and any delayed result dispatch.
        viewModel.cancelResultJob()
        progressHandler?.let { handler ->
            progressRunnable?.let { handler.removeCallbacks(it) }
        }
        binding.videoView.stopPlayback()
        goProFlashAnimator?.cancel()
        resumeHandler?.removeCallbacksAndMessages(null)
    }

    override fun onPause() {
        super.onPause()

        // The animator is paused and resumed only for users without a subscription; for
        // subscribers the purchase observer cancels it instead.
        if (AppUtils.hasActiveSubscription(
                ProductDetailsHelper
            ).not()
        ) {
            if (goProFlashAnimator?.isRunning == true) {
                goProFlashAnimator?.pause()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (AppUtils.hasActiveSubscription(
                ProductDetailsHelper
            ).not()
        ) {
            if (goProFlashAnimator?.isPaused == true) {
                goProFlashAnimator?.resume()
            }
        }
        // Each resume with a stored bean posts a RunnableDispatcher2 after 500 ms, and onDestroy
        // clears this handler's queue.
        pendingResult?.let { bean ->
            resumeHandler?.postDelayed(
                RunnableDispatcher2(DEFAULT_INDEX, this, bean), 500
            )
        }
    }

    var pendingResult: RefaceResultBean? = null
    var resumeHandler: Handler? = null

    override fun onStart() {
        super.onStart()
        // Restarts the video when the page becomes visible again; onStop pauses it so it does not
        // play while hidden.
        if (!binding.videoView.isPlaying) {
            binding.videoView.start()
        }
    }

    override fun onStop() {
        super.onStop()
        if (binding.videoView.isPlaying) {
            binding.videoView.pause()
        }
    }

    /**
     * Each run adds 15 to 25 percent of max, capped at 80%: with max 100 and progress 70, an
     * increment of 20 gives 90, which is clipped to 80, and the next run sees 80 is not below 80.0
     * and stops rescheduling.
     */
    class ProgressRunnable(
        private val bar: ProgressBar,
        private val activity: RefaceGenerateActivity
    ) : Runnable {

        override fun run() {
            val progress = bar.progress
            val threshold = bar.max * 0.8

            if (progress < threshold) {
                val increment = (0.15 + Math.random() * 0.1).toFloat() * bar.max
                val newProgress = progress + increment.toInt()
                // 不要超过80%
                bar.progress = if (newProgress > threshold)
                    threshold.toInt()
                else
                    newProgress
                // The non-null assertion holds because initViews sets progressHandler before it
                // posts the first run.
                activity.progressHandler!!.postDelayed(this, 2000)
            }
        }
    }

    /**
     * Inflates the layout and looks up each required child in turn; id tracks the view being
     * checked, so when one is missing the exception names that view's resource, while the
     * swapping_face text view is only checked for presence and is not passed to the binding.
     */
    override fun inflateBinding(): VideoPlayerBinding {
        val view = layoutInflater.inflate(R.layout.activity_reface_generate, null, false)
        var id = R.id.boost_layout
        val boostLayout = ViewBindings.findChildViewById<View>(view, R.id.boost_layout)
        if (boostLayout != null) {
            val boostBinding = CardLightBinding.bind(boostLayout)
            id = R.id.close
            val close = ViewBindings.findChildViewById<ImageView>(view, R.id.close)
            if (close != null) {
                id = R.id.iv_progress
                val bar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.iv_progress)
                if (bar != null) {
                    id = R.id.swapping_face
                    if (ViewBindings.findChildViewById<TextView>(view, R.id.swapping_face) != null) {
                        id = R.id.video
                        val video = ViewBindings.findChildViewById<VideoView>(view, R.id.video)
                        if (video != null) {
                            return VideoPlayerBinding(boostBinding, close, bar, video, view as ConstraintLayout)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
}
