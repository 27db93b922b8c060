/*
 * Runs the loading screen for one artwork request. onCreate reads the prompt and options from the
 * intent and starts the request through the view model, and handleResult receives each answer: it
 * shows a busy dialog, opens the result page or reports failure. While it waits, a video plays,
 * ProgressTicker advances the bar on handler, and EventBus LoadingEvents change the status text.
 * The resumed flag and resultBean are shared by handleResult, showResult and onResume, so a result
 * that arrives while paused opens after the next resume. onDestroy stops the job, handlers, video
 * and animator and unregisters from EventBus.
 */
package ai.art.generator.paint.draw.photo.ui.activity

import ai.art.generator.paint.draw.photo.R
import ai.art.generator.paint.draw.photo.model.CreateFailedEvent
import ai.art.generator.paint.draw.photo.model.ImageResultBean
import ai.art.generator.paint.draw.photo.model.LoadingEvent
import android.animation.ObjectAnimator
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
import androidx.viewbinding.ViewBindings
import ai.art.generator.paint.draw.photo.BaseApplication
import app.ui.base.ActivityTask
import app.ui.base.BaseBindingActivity
import app.ui.base.GenerateCancelAction
import app.ui.base.GenerateRequestLambda
import app.ui.base.RunnableDispatcher
import app.ui.base.VideoCompletionListener
import app.ui.binding.CardLightBinding
import app.ui.binding.VideoControlsBinding
import app.util.showTimeOutDialog
import app.util.startBilling
import app.util.startResult
import app.util.AnalyticsLogger
import app.util.AppUtils
import app.util.CountryCodeProvider
import app.util.DeviceUid
import app.viewmodel.GenerateActivityViewModel
import billing.ProductDetailsHelper
import com.tencent.mmkv.MMKV
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import billing.BillingStore

class GenerateActivity : BaseBindingActivity<VideoControlsBinding>() {

    /**
     * Created on first use of value; the same instance starts the request in onCreate and cancels
     * its result job in onDestroy and cancelGeneration.
     */
    val viewModel: Lazy<GenerateActivityViewModel> = viewModels()

    /**
     * Every use checks isInitialized first, so billing updates and lifecycle calls made before it
     * exists leave it alone.
     */
    lateinit var goProFlashAnimator: ObjectAnimator

    /**
     * Empty until the view model reports the id through onRequestIdCreated. While it is empty,
     * cancelGeneration skips the server cancel. showResult forwards it to the result page.
     */
    var requestId: String = ""

    /**
     * True only between onResume and onPause, and showResult does nothing while it is false.
     */
    var resumed = false
    /**
     * Holds a finished result so that onResume can try showResult again.
     */
    var resultBean: ImageResultBean? = null

    companion object {

        const val DEFAULT_FLAG = 0


        /**
         * Takes the activity as a parameter and routes one response by its status. Status 3 or 4
         * shows the time-out dialog, 1 opens the result, and 6 finishes with a violation event.
         * Any other status, or a null response, goes to reportFailure. The request fields are
         * passed through so that the retry lambda and the failure event can carry them.
         */
        fun handleResult(
            activity: GenerateActivity,
            response: ImageResultBean?,
            startTime: Long,
            filePath: String?,
            prompt: String?,
            proportion: String?,
            style: String?,
            styleDisplay: String?,
            strength: String?,
            from: Int,
            requestId: String?
        ) {
            if (response != null) {
                when (response.status) {
                    3, 4 -> {
                        // The dialog needs a live activity, so a response that arrives after
                        // destruction is dropped.
                        if (activity.isDestroyed) return
                        val binding = activity.binding
                        if (binding.videoView.isPlaying) {
                            binding.videoView.pause()
                        }
                        AnalyticsLogger.logFirebaseEvent(null, "generate_loading_page_busy_show")
                        // The retry lambda receives the original startTime and request fields.
                        // Null strings become empty strings, except style, which is passed as it
                        // is.
                        val dialog = showTimeOutDialog(
                            activity,
                            GenerateRequestLambda(activity, startTime, filePath.orEmpty(), prompt.orEmpty(), proportion.orEmpty(), style, styleDisplay.orEmpty(), strength.orEmpty(), from),
                            GenerateCancelAction(activity)
                        )
                        // The dialog can't be dismissed by cancelling, so the user must pick one
                        // of its actions. A null dialog means none was shown, and the request is
                        // then treated as failed.
                        if (dialog != null) {
                            dialog.setCancelable(false)
                        } else {
                            activity.reportFailure(
                                from, prompt, proportion, style, styleDisplay, strength, filePath, requestId
                            )
                        }
                        return
                    }
                    1 -> {
                        // A success without a URL cannot be displayed, so it counts as a failure.
                        if (response.url.isEmpty()) {
                            activity.reportFailure(
                                from, prompt, proportion, style, styleDisplay, strength, filePath, requestId
                            )
                            return
                        }
                        val binding = activity.binding
                        val progressBar = activity.binding
                        val max = progressBar.loadingSpinner.max
                        // Fills the bar completely, past the 80 percent cap where ProgressTicker
                        // stops.
                        binding.loadingSpinner.progress = max
                        // A non-empty filePath marks an image-to-image request; a null or empty
                        // one means text-to-image.
                        val isImg2Img = filePath != null && filePath.isNotEmpty()
                        // Whole seconds, truncated: a request started 7900 ms ago logs duration
                        // "7".
                        val duration = (System.currentTimeMillis() - startTime) / 1000
                        val bundle = Bundle()
                        bundle.putString("duration", duration.toString())
                        if (isImg2Img) {
                            AnalyticsLogger.logFirebaseEvent(bundle, "img2img_generate_succeed")
                        } else {
                            AnalyticsLogger.logFirebaseEvent(bundle, "text2img_generate_succeed")
                        }
                        // Copies the request fields onto the response so showResult can build the
                        // result page from the response alone; a null proportion or style becomes
                        // an empty string.
                        response.prompt = prompt
                        response.proportion = proportion ?: ""
                        response.style = style ?: ""
                        response.styleDisplay = styleDisplay
                        response.strength = strength
                        response.filePath = filePath
                        // This must be set before showResult, because that call returns early
                        // while paused and onResume reads this field to retry.
                        activity.resultBean = response
                        activity.showResult(response)
                    }
                    6 -> {
                        // Clears the stored request info, posts CreateFailedEvent with only from
                        // and code 6, and finishes. reportFailure is not called here, so no fail
                        // event is logged and no request fields are sent.
                        MMKV.defaultMMKV().encode("pref_last_request_info", "")
                        AnalyticsLogger.logFirebaseEvent(null, "text2img_generate_violate_show")
                        EventBus.getDefault().post(CreateFailedEvent(from, 6))
                        activity.finish()
                    }
                    else -> {
                        // Every status other than 1, 3, 4 and 6 is treated as a failure.
                        activity.reportFailure(
                            from, prompt, proportion, style, styleDisplay, strength, filePath, requestId
                        )
                    }
                }
            } else {
                activity.reportFailure(
                    from, prompt, proportion, style, styleDisplay, strength, filePath, requestId
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsLogger.logFirebaseEvent(null, "generate_loading_page_show")

        // Defaults to 1 when the extra is missing, and is only passed on to the events posted on
        // failure.
        val from = intent.getIntExtra("from", 1)
        val prompt = intent.getStringExtra("prompt")
        val proportion = intent.getStringExtra("proportion")
        val style = intent.getStringExtra("style")
        val styleDisplay = intent.getStringExtra("styleDisplay")
        val strength = intent.getStringExtra("strength")
        val filePath = intent.getStringExtra("filePath")

        // A request starts only when both proportion and style are present. Otherwise the page
        // shows its animation without sending anything.
        if (proportion != null && style != null) {
            // Captured once and passed to every handleResult call for this request, so the logged
            // duration counts from here.
            val startTime = System.currentTimeMillis()
            val params = Bundle()
            val countryCode = CountryCodeProvider.getCountryCode() ?: "unknown"
            val userTier: String = if (AppUtils.hasActiveSubscription(ProductDetailsHelper)) "free" else "normal"
            // Joins the device uid, the country code ("unknown" when none is found) and the tier
            // string with underscores.
            params.putString("info", DeviceUid.getDefaultUid() + "_" + countryCode + "_" + userTier)
            AnalyticsLogger.logFirebaseEvent(params, "art_generate_start")

            if (filePath != null && filePath.isNotEmpty()) {
                // Only the exact string "1.0" logs "no"; any other value, null included, logs
                // "yes". The same bundle, with info already set, is logged again.
                if (strength == "1.0") {
                    params.putString("strength", "no")
                } else {
                    params.putString("strength", "yes")
                }
                AnalyticsLogger.logFirebaseEvent(params, "img2img_generate_start")
            } else {
                AnalyticsLogger.logFirebaseEvent(params, "text2img_generate_start")
            }

            val pollingViewModel = viewModel.value
            // Cancels any earlier result job before a new one starts, so only this request's
            // results reach handleResult.
            pollingViewModel.cancelResultJob()
            // existingRequestId is null, so a new request is made. onResult hands each result and
            // its request id to handleResult, together with this page's own fields.
            pollingViewModel.handleImageCreation(
                context = this,
                prompt = prompt,
                proportion = proportion,
                style = style,
                strength = strength,
                filePath = filePath,
                styleDisplay = styleDisplay,
                existingRequestId = null,
                onRequestIdCreated = { requestId = it },
                onResult = { result, reqId ->
                    handleResult(
                        this, result, startTime, filePath, prompt, proportion, style, styleDisplay, strength, from, reqId
                    )
                }
            )
        }
        // Registered here and unregistered in onDestroy; onLoadingEvent is called only while
        // registered.
        EventBus.getDefault().register(this)
        // Tied to this activity's lifecycle. On each billing state change, a subscriber gets the
        // boost banner hidden and its animation cancelled, and anyone else gets it shown, logged
        // and animated.
        BillingStore.stateLiveData.observe(this) {
            if (AppUtils.hasActiveSubscription(ProductDetailsHelper)) {
                if (::goProFlashAnimator.isInitialized) {
                    goProFlashAnimator.cancel()
                }
                binding.controlsInclude.rootLayout.visibility = View.GONE
            } else {
                AnalyticsLogger.logFirebaseEvent(null, "boost_banner_pro_show")
                if (!AppUtils.hasActiveSubscription(ProductDetailsHelper)) {
                    if (::goProFlashAnimator.isInitialized) {
                        goProFlashAnimator.start()
                    }
                }
                binding.controlsInclude.rootLayout.visibility = View.VISIBLE
            }
        }
        // A tap on the banner logs the click and starts billing with the source "GenerateBoost".
        AppUtils.setOnClickAction(binding.controlsInclude.rootLayout) {
            AnalyticsLogger.logFirebaseEvent(null, "boost_banner_pro_click")
            startBilling(this, "GenerateBoost")
        }

        // View.post runs the task later on the UI thread, not inside onCreate.
        binding.controlsInclude.cardView.post(ActivityTask(this, 0))
    }

    override fun onPause() {
        super.onPause()
        resumed = false
        // The animator is paused here and resumed in onResume only for non-subscribers, for whom
        // the billing observer starts it.
        if (!AppUtils.hasActiveSubscription(ProductDetailsHelper)) {
            if (::goProFlashAnimator.isInitialized && goProFlashAnimator.isRunning) {
                goProFlashAnimator.pause()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        resumed = true
        if (!AppUtils.hasActiveSubscription(ProductDetailsHelper)) {
            if (::goProFlashAnimator.isInitialized && goProFlashAnimator.isPaused) {
                goProFlashAnimator.resume()
            }
        }

        // A result that handleResult stored while the page was paused is retried 500 ms after
        // resuming. The retry goes through resultHandler, so onDestroy can remove it.
        if (resultBean != null) {
            if (::resultHandler.isInitialized) {
                resultHandler.postDelayed(RunnableDispatcher(this, 0), 500L)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Restarts the loading video when the page becomes visible again; onStop pauses it.
        if (!binding.videoView.isPlaying) {
            binding.videoView.start()
        }
    }

    override fun onStop() {
        super.onStop()
        binding.videoView.takeIf { it.isPlaying }?.pause()
    }

    // Back navigation is disabled while the artwork is being generated.
    override fun onBackPressed() {

    }

    // ==================== onDestroy ====================

    override fun onDestroy() {
        super.onDestroy()
        // Stops the result job, so no later handleResult call reaches the destroyed activity.
        viewModel.value.cancelResultJob()
        EventBus.getDefault().unregister(this)
        // handler and resultHandler are lateinit and are set in initViews, so each is checked
        // before use.
        if (::handler.isInitialized) {
            progressTicker?.let { handler.removeCallbacks(it) }
        }
        binding.videoView.stopPlayback()
        if (::goProFlashAnimator.isInitialized) {
            goProFlashAnimator.cancel()
        }
        if (::resultHandler.isInitialized) {
            // A null token removes every pending callback, including delayed showResult posts.
            resultHandler.removeCallbacksAndMessages(null)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoadingEvent(event: LoadingEvent) {
        // Status 4 shows the queue text and status 3 the generating text; any other status leaves
        // the text unchanged.
        if (event.status == 4) {
            binding.statusText.text = getString(R.string.in_queue_please_wait_a_moment)
        } else if (event.status == 3) {
            binding.statusText.text = getString(R.string.generating_artwork)
        }
    }

    /**
     * Looks up each required view in turn, and id always holds the view being looked up. A missing
     * view is therefore named in the exception: a missing generating_artwork view gives "Missing
     * required view with ID: " followed by that resource's name.
     */
    override fun inflateBinding(): VideoControlsBinding {
        val view = layoutInflater.inflate(R.layout.activity_generate, null, false)
        var id = R.id.boost_layout
        val boostLayout = ViewBindings.findChildViewById<View>(view, R.id.boost_layout)
        if (boostLayout != null) {
            val boostLayoutBinding = CardLightBinding.bind(boostLayout)
            id = R.id.close
            val close = ViewBindings.findChildViewById<ImageView>(view, R.id.close)
            if (close != null) {
                id = R.id.generating_artwork
                val statusText = ViewBindings.findChildViewById<TextView>(view, R.id.generating_artwork)
                if (statusText != null) {
                    id = R.id.iv_progress
                    val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.iv_progress)
                    if (progressBar != null) {
                        id = R.id.video
                        val videoView = ViewBindings.findChildViewById<VideoView>(view, R.id.video)
                        if (videoView != null) {
                            return VideoControlsBinding(
                                boostLayoutBinding, close, progressBar, statusText, videoView, view as ConstraintLayout
                            )
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    // ==================== initViews ====================

    lateinit var handler: Handler
    /**
     * Kept so that onDestroy can remove the pending tick from handler.
     */
    var progressTicker: ProgressTicker? = null
    /**
     * A separate handler for the delayed result retries, so clearing all of its callbacks in
     * onDestroy leaves handler's messages alone.
     */
    lateinit var resultHandler: Handler

    override fun initViews() {
        // Hide the navigation bar in immersive mode.
        window.decorView.systemUiVisibility = 4098
        // Loading animation from a raw resource id.
        binding.videoView.setVideoPath("android.resource://" + packageName + "/" + R.raw.generating_video)
        binding.videoView.start()
        binding.videoView.setOnCompletionListener(VideoCompletionListener(this))
        val progressBar = binding.loadingSpinner
        handler = Handler(Looper.getMainLooper())
        resultHandler = Handler(Looper.getMainLooper())
        val ticker = ProgressTicker(progressBar, this)
        progressTicker = ticker
        // The first tick runs after 2000 ms; after that, ProgressTicker schedules itself.
        handler.postDelayed(ticker, 2000L)
        // A tap on this view logs the close click, cancels the request and leaves the page.
        AppUtils.setOnClickAction(binding.posterImage) {
            AnalyticsLogger.logFirebaseEvent(null, "generate_loading_page_close_click")
            cancelGeneration()
        }
    }

/**
 * Reports generation failure and closes the activity.
 */
fun reportFailure(
    from: Int,
    prompt: String?,
    proportion: String?,
    style: String?,
    styleDisplay: String?,
    strength: String?,
    filePath: String?,
    requestId: String?
    ) {
        // Clears the stored request info and logs an image-to-image or text-to-image failure,
        // chosen by whether filePath is non-empty. It then posts CreateFailedEvent with code 2 and
        // every request field.
        MMKV.defaultMMKV().encode("pref_last_request_info", "")
        if (filePath != null && filePath.isNotEmpty()) {
            AnalyticsLogger.logFirebaseEvent(null, "img2img_generate_fail")
        } else {
            AnalyticsLogger.logFirebaseEvent(null, "text2img_generate_fail")
        }
        EventBus.getDefault().post(
            CreateFailedEvent(from, 2, prompt, proportion, style, styleDisplay, strength, filePath, requestId)
        )
        finish()
    }

    /**
     * Cancels the request on the server (once it has an id), forgets it and closes the page.
     */
    fun cancelGeneration() {
        // requestId stays empty until the view model reports it, so a tap before then only stops
        // the local job.
        if (requestId.isNotEmpty()) {
            BaseApplication.globalViewModel(this).cancelCreateImage(requestId)
        }
        MMKV.defaultMMKV().encode("pref_last_request_info", "")
        viewModel.value.cancelResultJob()
        finish()
    }

    /**
     * Opens the result page with the result data while the activity is resumed.
     */
    fun showResult(response: ImageResultBean?) {
        if (response == null) return
        // While paused, nothing opens here. The caller has already stored the result in
        // resultBean, so onResume retries it.
        if (!resumed) return
        // Clears the stored request info only once the result page is actually opened, not when
        // showResult returns early.
        MMKV.defaultMMKV().encode("pref_last_request_info", "")
        startResult(
            this, response.prompt, response.proportion, response.style,
            response.styleDisplay, response.strength, response.filePath,
            response.url, requestId, 11
        )
        // The loading page closes as soon as the result page is started.
        finish()
    }

    // ==================== inner classes ====================

    /**
     * Ticks progress bar every 2 seconds up to 80%, random 15-25% increase each tick.
     */
    class ProgressTicker(
        private val bar: ProgressBar,
        private val activity: GenerateActivity
    ) : Runnable {
        /**
         * Example with max 100: the cap is 80, and each step adds a whole number from 15 to 24.
         * Steps of 20, 22, 22 and 20 take progress 0, 20, 42, 64 and then 80, because 84 is
         * clamped to 80. From there, current is no longer below the cap, so no further tick is
         * posted.
         */
        override fun run() {
            val current = bar.progress
            val capPercent = 0.8
            val maxValue = bar.max
            val capValue = (maxValue * capPercent)
            if (current.toDouble() < capValue) {
                val increasePercent = (Math.random() * 0.1 + 0.15).toFloat()
                val increaseValue = (increasePercent * maxValue).toInt()
                val newProgress = current + increaseValue
                // Clamping keeps the bar at or below the cap, leaving the jump to full to
                // handleResult.
                bar.progress = if (newProgress > capValue) capValue.toInt() else newProgress
                activity.handler.postDelayed(this, 2000L)
            }
        }
    }

}
