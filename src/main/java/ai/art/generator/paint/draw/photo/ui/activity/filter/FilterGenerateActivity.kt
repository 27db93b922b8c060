/*
 * Shows a loading screen while a filter image is generated, and then opens the result or reports
 * the failure. onCreate reads the request from the intent and starts the view model's
 * create-and-poll job. The job stores the server request id through one callback and hands the
 * final result to handleResult through another. Meanwhile a timed runnable creeps the progress bar
 * up to 80%, EventBus loading events change the status text, and a purchase observer shows or
 * hides the upgrade banner. Close, success and failure all clear the stored pending-request
 * preference and finish the activity.
 */
package ai.art.generator.paint.draw.photo.ui.activity.filter

import ai.art.generator.paint.draw.photo.BaseApplication
import ai.art.generator.paint.draw.photo.R
import ai.art.generator.paint.draw.photo.model.FilterCreateFailedEvent
import ai.art.generator.paint.draw.photo.model.FilterImageResultBean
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
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings

import app.ui.base.BaseBindingActivity

import billing.ProductDetailsHelper
import billing.BillingStore

import com.tencent.mmkv.MMKV

import app.ui.binding.CardLightBinding
import app.ui.binding.VideoPlayerBinding2


import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import app.filter.DeferredTask
import app.filter.FilterLoadingCancelAction
import app.filter.FilterLoadingWaitAction
import app.filter.GenerateCompletionListener

import org.greenrobot.eventbus.ThreadMode

import app.util.showTimeOutDialog
import app.util.startBilling
import app.util.startFilterResult
import app.util.AnalyticsLogger
import app.util.AppUtils
import app.util.CountryCodeProvider
import app.util.DeviceUid

import app.viewmodel.FilterGenerateActivityViewModel as FilterGenerateViewModel

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class FilterGenerateActivity : BaseBindingActivity<VideoPlayerBinding2>() {

    /**
     * Created in initViews and removed from the handler in onDestroy, so no progress tick runs
     * after the screen is gone.
     */
    private var progressRunnable: ProgressRunnable? = null
    private lateinit var handler: Handler

    /**
     * Every use is guarded by isInitialized, because the animator may not be set yet when the
     * purchase observer or a lifecycle callback fires.
     */
    lateinit var goProFlashAnimator: ObjectAnimator
    val viewModel by viewModels<FilterGenerateViewModel>()
    /**
     * Stays empty until the submit callback reports a server request id; onCloseClicked only asks
     * the server to cancel when it is non-empty.
     */
    var requestId: String = ""

    /**
     * Fakes progress while waiting for the result. Each tick adds a random 15% to 25% of max, but
     * only while below 80% of max, and it reschedules itself every 2 seconds until it reaches that
     * cap.
     */
    private inner class ProgressRunnable(private val bar: ProgressBar) : Runnable {
        override fun run() {
            val current = bar.progress
            val softLimit = bar.max * 0.80
            if (current < softLimit) {
                // The random factor lies in [0.15, 0.25), so with max 100 the increment is 15 to
                // 24 after truncation.
                val inc = ((Math.random() * (0.25 - 0.15) + 0.15).toFloat() * bar.max).toInt()
                val newProgress = current + inc
                // Clamps to the soft limit. For example, max 100 and progress 70 plus 20 gives 90,
                // which is stored as 80; the next tick sees 80 is not below 80 and stops
                // rescheduling.
                bar.progress = if (newProgress > softLimit) softLimit.toInt() else newProgress
                handler.postDelayed(this, 2000)
            }
        }
    }

    /**
     * Looks up each required child in a fixed order and builds the binding only when all of them
     * are found.
     */
    override fun inflateBinding(): VideoPlayerBinding2 {
        val view = layoutInflater.inflate(R.layout.activity_filter_generate, null, false)
        // Tracks the id of the view being looked up, so a missing one can be reported by name
        var id = R.id.boost_layout
        val boostView = ViewBindings.findChildViewById<View>(view, R.id.boost_layout)
        if (boostView != null) {
            val boostLayout = CardLightBinding.bind(boostView)
            id = R.id.close
            val close = ViewBindings.findChildViewById<ImageView>(view, R.id.close)
            if (close != null) {
                id = R.id.generating_artwork
                val statusText = ViewBindings.findChildViewById<TextView>(view, R.id.generating_artwork)
                if (statusText != null) {
                    id = R.id.iv_progress
                    val ivProgress = ViewBindings.findChildViewById<ProgressBar>(view, R.id.iv_progress)
                    if (ivProgress != null) {
                        id = R.id.video
                        val videoView = ViewBindings.findChildViewById<VideoView>(view, R.id.video)
                        if (videoView != null) {
                            return VideoPlayerBinding2(
                                boostLayout, close, ivProgress, statusText, videoView, view as ConstraintLayout
                            )
                        }
                    }
                }
            }
        }
        // Reports the first view that could not be found, by resource name rather than numeric id.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initViews() {
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY

        // Plays the generating animation bundled as a raw resource in this package.
        binding.videoView.setVideoPath("android.resource://$packageName/${R.raw.generating_video}")
        binding.videoView.start()
        binding.videoView.setOnCompletionListener(GenerateCompletionListener(this))

        // Initialize progress
        val bar = binding.ivProgress
        // The handler uses the main looper because the runnable touches the ProgressBar; the first
        // tick comes 2 seconds after setup.
        handler = Handler(Looper.getMainLooper()).apply {
            progressRunnable = ProgressRunnable(bar)
            postDelayed(progressRunnable!!, 2000)
        }

        AppUtils.setClickAction(binding.close) {
            AnalyticsLogger.logFirebaseEvent(null, "filter_loading_page_close_click")
            onCloseClicked()
        }
    }

    /**
     * Cancelling the server request runs on the global view model's scope, so it can outlive this
     * activity's finish. requestId is copied first so the coroutine uses the id current at click
     * time.
     */
    fun onCloseClicked() {
        if (requestId.isNotEmpty()) {
            val globalViewModel = BaseApplication.globalViewModel(this)
            val currentRequestId = requestId
            globalViewModel.viewModelScope.launch(Dispatchers.IO) {
                globalViewModel.cancelRequest(currentRequestId)
            }
        }
        // Clears the saved pending request so it is not treated as still in progress.
        MMKV.defaultMMKV().encode("pref_filter_last_request_info", "")
        viewModel.cancelResultJob()
        finish()
    }

    /**
     * super is deliberately not called, so the back button does nothing and the close button is
     * the only manual exit.
     */
    override fun onBackPressed() {
        // Back press is ignored on this screen
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AnalyticsLogger.logFirebaseEvent(null, "filter_loading_page_show")

        val from = intent.getIntExtra("from", 5)
        val proportion = intent.getStringExtra("proportion")
        val selectGender = intent.getIntExtra("selected_gender", 0)
        val style = intent.getStringExtra("style")
        val cateId = intent.getStringExtra("cateId")
        val styleDisplay = intent.getStringExtra("styleDisplay")
        val temporaryPaintAvatarUrl = intent.getStringExtra("filePath")
        val isFromHotSpot = intent.getBooleanExtra("is_from_hotspot", false)

        // Generation starts only when proportion, style and cateId are all present. Otherwise the
        // screen stays up with fake progress and no request.
        if (proportion != null && style != null && cateId != null) {
            val loadingStartTime = System.currentTimeMillis()
            val bundle = Bundle().apply {
                val countryCode = CountryCodeProvider.getCountryCode() ?: "unknown"
                val subscriptionType = if (AppUtils.hasActiveSubscription(ProductDetailsHelper)) {
                    "free"
                } else {
                    "normal"
                }
                // The analytics value joins the device uid, the country code ("unknown" when null)
                // and a subscription label with underscores.
                putString("info", "${DeviceUid.getDefaultUid()}_${countryCode}_${subscriptionType}")
            }
            AnalyticsLogger.logFirebaseEvent(bundle, "filter_start")

            // Runs when the request is submitted and records its id for cancellation.
            val onSubmitResult: (String) -> Unit = { requestId = it }
            val onTaskResult: (FilterImageResultBean?, String?) -> Unit = { bean, reqId ->
                handleResult(
                    bean, loadingStartTime, temporaryPaintAvatarUrl,
                    proportion, selectGender, style, cateId, styleDisplay, from, reqId, isFromHotSpot
                )
            }
            // Cancels any earlier result job first, so only the job launched here can deliver a
            // result to handleResult.
            viewModel.cancelResultJob()
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.createImageAndResult(
                    selectGender, proportion, style, temporaryPaintAvatarUrl, cateId, styleDisplay,
                    onSubmitResult,
                    onTaskResult,
                    isFromHotSpot
                )
            }
        }

        // Registration lets onLoadingEvent receive status updates and is paired with unregister in
        // onDestroy.
        EventBus.getDefault().register(this)

        val helper = ProductDetailsHelper
        // Re-evaluated on each purchase change. Subscribers lose the banner and its flashing
        // animation, while everyone else sees the banner and a flash if the animator exists.
        BillingStore.purchaseLiveData.observe(this) {
            if (AppUtils.hasActiveSubscription(helper)) {
                if (::goProFlashAnimator.isInitialized) {
                    goProFlashAnimator.cancel()
                }
                binding.boostLayout.root.visibility = View.GONE
            } else {
                AnalyticsLogger.logFirebaseEvent(null, "boost_banner_pro_show")
                if (!AppUtils.hasActiveSubscription(helper)) {
                    if (::goProFlashAnimator.isInitialized) {
                        goProFlashAnimator.start()
                    }
                }
                binding.boostLayout.root.visibility = View.VISIBLE
            }
        }

        AppUtils.setClickAction(binding.boostLayout.root) {
            AnalyticsLogger.logFirebaseEvent(null, "boost_banner_pro_click")
            startBilling(this, "GenerateBoost")
        }

        // Posting to lightView defers the task until after the view has been attached and laid
        // out.
        binding.boostLayout.lightView.post(DeferredTask(this, 0))
    }

    fun handleResult(
        bean: FilterImageResultBean?, loadingStartTime: Long,
        temporaryPaintAvatarUrl: String?, proportion: String, selectGender: Int, style: String,
        cateId: String, styleDisplay: String?, from: Int, requestId: String?, isFromHotSpot: Boolean
    ) {
        // Success needs status 1 and at least one URL, because only the first URL is passed on.
        if (bean?.status == 1 && bean.url.isNotEmpty()) {
            // The result screen is opened only while the app is in the foreground, but the
            // activity finishes in both cases.
            if (BaseApplication.getInstance().isForeground) {
                MMKV.defaultMMKV().encode("pref_filter_last_request_info", "")
                binding.ivProgress.progress = binding.ivProgress.max

                // Integer division gives whole seconds; for example, 12,345 ms becomes "12".
                val seconds = ((System.currentTimeMillis() - loadingStartTime) / 1000).toString()
                val bundle = Bundle().apply { putString("duration", seconds) }
                AnalyticsLogger.logFirebaseEvent(bundle, "filter_succeed")

                // Copies the request parameters onto the result so the result screen receives them
                // together with the image URL.
                bean.apply {
                    this.proportion = proportion
                    this.style = style
                    this.cateId = cateId
                    this.styleDisplay = styleDisplay
                    this.filePath = temporaryPaintAvatarUrl
                }
                // Passes the activity's requestId field, not the reqId parameter of this method.
                startFilterResult(
                    this, bean.proportion, bean.style, bean.cateId,
                    bean.styleDisplay, bean.filePath, bean.url[0], "from_filter_generate_page", this.requestId, isFromHotSpot
                )
            }
            finish()
        } else {
            when (bean?.status) {
                // Status 6 reports a failure event with code 6, which carries only the origin,
                // gender and hotspot flag.
                6 -> {
                    MMKV.defaultMMKV().encode("pref_filter_last_request_info", "")
                    EventBus.getDefault().post(
                        FilterCreateFailedEvent(
                            from, 6,
                            selectedGender = selectGender, isFromHotSpot = isFromHotSpot
                        )
                    )
                    finish()
                }
                // Statuses 3 and 4 pause the video and ask the user whether to keep waiting. The
                // dialog cannot be dismissed without choosing. If showTimeOutDialog returns null,
                // the request is treated as failed.
                3, 4 -> {
                    // Guards against showing a dialog on a destroyed activity.
                    if (isDestroyed) return
                    if (binding.videoView.isPlaying) binding.videoView.pause()
                    AnalyticsLogger.logFirebaseEvent(null, "filter_loading_page_busy_show")

                    showTimeOutDialog(
                        this,
                        positiveCallback = FilterLoadingWaitAction(
                            this, loadingStartTime, temporaryPaintAvatarUrl.orEmpty(),
                            proportion, selectGender, style, cateId, styleDisplay.orEmpty(), from, isFromHotSpot
                        ),
                        negativeCallback = FilterLoadingCancelAction(this)
                    )?.apply {
                        setCancelable(false)
                    } ?: finishWithFailure(from, proportion, selectGender, style, cateId, styleDisplay, temporaryPaintAvatarUrl, requestId, isFromHotSpot)
                }
                else -> {
                    // Any other status, including a null result, is treated as a failure.
                    finishWithFailure(from, proportion, selectGender, style, cateId, styleDisplay, temporaryPaintAvatarUrl, requestId, isFromHotSpot)
                }
            }
        }
    }

    /**
     * Reports a generic failure with code 2 and carries every request parameter, with nulls turned
     * into empty strings. The request id goes in the exception field.
     */
    private fun finishWithFailure(
        from: Int,
        proportion: String,
        selectGender: Int,
        style: String,
        cateId: String,
        styleDisplay: String?,
        temporaryPaintAvatarUrl: String?,
        requestId: String?,
        isFromHotSpot: Boolean
    ) {
        MMKV.defaultMMKV().encode("pref_filter_last_request_info", "")
        AnalyticsLogger.logFirebaseEvent(null, "filter_fail")
        EventBus.getDefault().post(
            FilterCreateFailedEvent(
                from,
                2,
                exception = requestId.orEmpty(),
                proportion = proportion,
                selectedGender = selectGender,
                style = style,
                cateId = cateId,
                styleDisplay = styleDisplay.orEmpty(),
                filePath = temporaryPaintAvatarUrl.orEmpty(),
                isFromHotSpot = isFromHotSpot
            )
        )
        finish()
    }

    /**
     * Cancels the result job so no callback reaches a destroyed activity. Then it stops every
     * timer, animation and playback this screen started.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel.cancelResultJob()
        EventBus.getDefault().unregister(this)
        // The handler is only assigned in initViews, so the check avoids touching an unset
        // lateinit.
        if (::handler.isInitialized) {
            progressRunnable?.let { handler.removeCallbacks(it) }
        }
        binding.videoView.stopPlayback()
        if (::goProFlashAnimator.isInitialized) {
            goProFlashAnimator.cancel()
        }
    }

    /**
     * Delivered on the main thread, so the TextView can be updated directly; statuses other than 3
     * and 4 leave the text unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoadingEvent(loadingEvent: LoadingEvent) {
        when (loadingEvent.status) {
            4 -> binding.statusText.text = getString(R.string.in_queue_please_wait_a_moment)
            3 -> binding.statusText.text = getString(R.string.generating_artwork)
        }
    }

    override fun onPause() {
        super.onPause()
        // Only pauses a running flash for users without a subscription; onResume resumes it under
        // the matching condition.
        if (!AppUtils.hasActiveSubscription(ProductDetailsHelper)
            && ::goProFlashAnimator.isInitialized && goProFlashAnimator.isRunning
        ) {
            goProFlashAnimator.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        if (!AppUtils.hasActiveSubscription(ProductDetailsHelper)
            && ::goProFlashAnimator.isInitialized && goProFlashAnimator.isPaused
        ) {
            goProFlashAnimator.resume()
        }
    }

    /**
     * Restarts the video when the screen becomes visible again, because onStop paused it.
     */
    override fun onStart() {
        super.onStart()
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

}
