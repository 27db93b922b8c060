/*
 * Runs one logo, signature or tattoo generation request behind a looping "generating" video and a
 * simulated progress bar. It then opens ResultActivity on success, or posts a
 * LogoSignatureTattooCreateFailedEvent and finishes on failure. onCreate reads the intent extras
 * and calls startGeneration, whose callbacks store the task id and pass the outcome to
 * handleGenerateResult. handleGenerateResult branches on status: 1 with a url succeeds, 6 is a
 * violation, 3 or 4 offers a timeout dialog that re-polls the same task, and any other status
 * fails. The `resumed` flag and the stored resultBean hold navigation until the screen is in the
 * foreground. A boost banner follows the billing state, with a light-sweep animator that pauses
 * and resumes with the lifecycle.
 */
package ai.art.generator.paint.draw.photo.ui.activity

import ai.art.generator.paint.draw.photo.R
import ai.art.generator.paint.draw.photo.constants.StyleFunc
import ai.art.generator.paint.draw.photo.model.LoadingEvent
import ai.art.generator.paint.draw.photo.model.LogoSignatureTattooCreateFailedEvent
import ai.art.generator.paint.draw.photo.model.LogoSignatureTattooResultBean
import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.ContentResolver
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
import androidx.core.net.toUri
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings
import android.net.ConnectivityManager
import android.os.Build
import android.animation.ValueAnimator
import androidx.appcompat.content.res.AppCompatResources
import app.ui.base.BaseBindingActivity
import app.ui.binding.CardLightBinding
import app.ui.binding.VideoControlsBinding
import app.util.showTimeOutDialog
import app.util.startBilling
import app.util.AnalyticsLogger
import app.util.AppUtils
import app.viewmodel.GenerateViewModel
import billing.BillingStore
import billing.ProductDetailsHelper
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LogoSignatureTattooGenerateActivity : BaseBindingActivity<VideoControlsBinding>() {
    /**
     * Main-thread handler on which ProgressTicker reposts itself. It is not private because the
     * nested ticker reaches it through its activity reference. It is assigned in initViews, so
     * onDestroy checks isInitialized before removing callbacks.
     */
    lateinit var handler: Handler
    /**
     * Carries only the delayed navigation posted from onResume. onDestroy clears all its messages
     * so that a pending navigation cannot run after destruction.
     */
    private var uiHandler: Handler? = null
    private lateinit var progressTicker: ProgressTicker
    /**
     * Stays null until startBoostAnimation runs after the card is laid out, which is why every use
     * is null-safe.
     */
    private var goProFlashAnimator: ObjectAnimator? = null

    /**
     * True between onResume and onPause. navigateToResult does nothing while it is false, so the
     * result screen opens only from the foreground.
     */
    private var resumed = false
    /**
     * Set on success so that onResume can retry navigation if the result arrived while the
     * activity was paused.
     */
    private var resultBean: LogoSignatureTattooResultBean? = null
    /**
     * Empty until the view model's id callback fires. It is reused by the retry polling and passed
     * to ResultActivity.
     */
    private var taskId = ""
    /**
     * Defaults to 14 when the extra is absent, and is forwarded unchanged in every failure event.
     */
    private var from = 14
    private var funcName: String? = null
    private var isFromHotspot: Boolean = false
    private var hotspotSource: String = ""

    private var toolType = 0
    private val viewModel: GenerateViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        from = intent.getIntExtra("from", 14)
        toolType = intent.getIntExtra("toolType", 0)
        val prompt = intent.getStringExtra("prompt")
        val proportion = intent.getStringExtra("proportion")
        val style = intent.getStringExtra("style")
        val styleDisplay = intent.getStringExtra("styleDisplay")
        val strength = intent.getStringExtra("strength")
        val funcName = intent.getStringExtra("funcName")
        // The local val shadows the field, so this explicit assignment is what lets
        // handleGenerateResult and showGenerateFailure read the value through this.funcName.
        this@LogoSignatureTattooGenerateActivity.funcName = funcName
        val brandName = intent.getStringExtra("brandName")
        
        // Extract hotspot source parameters
        isFromHotspot = intent.getBooleanExtra("is_from_hotspot", false)
        hotspotSource = intent.getStringExtra("hotspot_source") ?: ""

        // A request starts only when both proportion and style extras are present. Otherwise the
        // loading UI just runs with no request, and only the close view leaves, since back presses
        // are ignored.
        if (proportion != null && style != null) {
            // The success branch subtracts this start time and divides by 1000 with truncation.
            // For example, 47,300 ms elapsed is reported as duration "47".
            val generateStartTime = System.currentTimeMillis()
            val bundle = Bundle()
            // When there is no active network or no connectivity service, the type falls back to
            // "unknown".
            val type = networkType() ?: "unknown"
            val userType = if (AppUtils.hasActiveSubscription(ProductDetailsHelper)) "free" else "normal"
            // Joins device model, network type and user type with underscores, for example
            // "<model>_WIFI_normal".
            bundle.putString("info", "${Build.MODEL}_${type}_$userType")
            // This when has no else branch, so a funcName matching none of the three values logs
            // no start event, but generation still starts.
            when (funcName) {
                StyleFunc.LOGO.funcName -> {
                    AnalyticsLogger.logFirebaseEvent(bundle, "logo_generate_start")
                }

                StyleFunc.SIGNATURE.funcName -> {
                    AnalyticsLogger.logFirebaseEvent(bundle, "signature_generate_start")
                }

                StyleFunc.TATTOO.funcName -> {
                    AnalyticsLogger.logFirebaseEvent(bundle, "tattoo_generate_start")
                }
            }

            startGeneration(prompt, brandName, proportion, style, styleDisplay, strength, funcName, generateStartTime)
        }

        // The registration delivers LoadingEvent on the main thread, and onDestroy unregisters it.
        EventBus.getDefault().register(this@LogoSignatureTattooGenerateActivity)
        // Re-evaluated whenever the purchases change, so the boost banner hides as soon as the
        // user is pro.
        BillingStore.stateLiveData.observe(this@LogoSignatureTattooGenerateActivity) { styleEntities ->
            if (AppUtils.hasActiveSubscription(ProductDetailsHelper)) {
                goProFlashAnimator?.cancel()
                binding.controlsInclude.root.visibility = View.GONE
            } else {
                AnalyticsLogger.logFirebaseEvent(null, "boost_banner_pro_show")
                if (!AppUtils.hasActiveSubscription(ProductDetailsHelper)) {
                    goProFlashAnimator?.start()
                }
                binding.controlsInclude.root.visibility = View.VISIBLE
            }
        }
        // A tap logs the click and opens the billing flow with "GenerateBoost" as its source.
        AppUtils.setOnClickAction(binding.controlsInclude.root) {
            AnalyticsLogger.logFirebaseEvent(null, "boost_banner_pro_click")
            startBilling(this@LogoSignatureTattooGenerateActivity, "GenerateBoost")
        }
        // Posting to cardView delays the animation until after layout, so that cardView.width is
        // measured when the sweep distance is computed.
        binding.controlsInclude.cardView.post { startBoostAnimation() }
    }

    /** The boost banner's light sweep (1.5 s, repeating), started for non-subscribers. */
    private fun startBoostAnimation() {
        // The posted runnable can run after the activity is destroyed, so it returns early in that
        // case.
        if (isDestroyed) return
        val drawable = AppCompatResources.getDrawable(this, R.drawable.vip_btn_lightning)
        // The sweep runs from 0 to the card width plus the drawable width, so the light fully
        // leaves the right edge. For example, a 600 px card and an 80 px drawable give a travel of
        // 0 to 680. A missing drawable counts as width 0.
        val lightningWidth = drawable?.intrinsicWidth ?: 0
        val animator = ObjectAnimator.ofFloat(
            binding.controlsInclude.lightImage, "translationX", 0f,
            (binding.controlsInclude.cardView.width + lightningWidth).toFloat()
        )
        animator.repeatCount = ValueAnimator.INFINITE
        animator.repeatMode = ValueAnimator.RESTART
        animator.duration = 1500L
        // The animator is stored even for subscribers, so the billing observer can start it later
        // if the subscription lapses.
        goProFlashAnimator = animator
        if (!AppUtils.hasActiveSubscription(ProductDetailsHelper)) {
            animator.start()
        }
    }

    /**
     * Uses the deprecated activeNetworkInfo, whose typeName is a label such as "WIFI" or "MOBILE".
     * It returns null when there is no active network.
     */
    @Suppress("DEPRECATION")
    private fun networkType(): String? =
        (getSystemService(CONNECTIVITY_SERVICE) as? ConnectivityManager)?.activeNetworkInfo?.typeName

    /** Submits the request and polls it; the outcome comes back to handleGenerateResult. */
    private fun startGeneration(
        prompt: String?, brandName: String?, proportion: String, style: String,
        styleDisplay: String?, strength: String?, funcName: String?, generateStartTime: Long
    ) {
        // Cancelling first stops any job the view model is still running before a new request is
        // launched.
        run {
            viewModel.cancel()
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                // The first trailing lambda receives the task id and stores it for retry polling
                // and for ResultActivity. The second receives the bean and an error message and
                // forwards them, together with the request parameters, to handleGenerateResult.
                viewModel.generate(
                    toolType,
                    this@LogoSignatureTattooGenerateActivity,
                    prompt,
                    brandName,
                    proportion,
                    style,
                    strength,
                    funcName,
                    styleDisplay,
                    { id ->
                        taskId = id
                    },
                ) { bean, errorMessage ->
                    handleGenerateResult(
                        bean,
                        generateStartTime,
                        prompt,
                        brandName,
                        proportion,
                        style,
                        styleDisplay,
                        strength,
                        from,
                        this@LogoSignatureTattooGenerateActivity.funcName,
                        errorMessage,
                    )
                }
            }
        }
    }

    /**
     * Decides the outcome of one generation or poll. The retry path calls it again with a bean
     * rebuilt from the poll result, so repeated 3/4 statuses show the dialog again.
     */
    private fun handleGenerateResult(
        resultBean: LogoSignatureTattooResultBean?,
        generateStartTime: Long,
        prompt: String?,
        brandName: String?,
        proportion: String?,
        style: String?,
        styleDisplay: String?,
        strength: String?,
        from: Int,
        funcName: String?,
        errorMessage: String?
    ) {
        // Success needs both status 1 and a non-empty url list; status 1 with no url falls through
        // to the generic failure. The bar jumps to max because the ticker stops at 80%.
        if (resultBean?.status == 1 && resultBean.url.isNotEmpty()) {
            val max = binding.loadingSpinner.max
            binding.loadingSpinner.progress = max
            val currentTimeMillis = System.currentTimeMillis()
            val i = (currentTimeMillis - generateStartTime) / 1000
            val bundle = Bundle()
            bundle.putString("duration", i.toString())
            when (this.funcName) {
                StyleFunc.LOGO.funcName -> {
                    AnalyticsLogger.logFirebaseEvent(bundle, "logo_generate_succeed")
                }

                StyleFunc.SIGNATURE.funcName -> {
                    AnalyticsLogger.logFirebaseEvent(bundle, "signature_generate_succeed")
                }

                StyleFunc.TATTOO.funcName -> {
                    AnalyticsLogger.logFirebaseEvent(bundle, "tattoo_generate_succeed")
                }
            }
            // Copies the request parameters onto the bean so that navigateToResult can hand them
            // to ResultActivity. Null proportion and style become empty strings.
            resultBean.prompt = prompt
            resultBean.brandName = brandName
            resultBean.proportion = proportion ?: ""
            resultBean.style = style ?: ""
            resultBean.styleDisplay = styleDisplay
            resultBean.strength = strength
            resultBean.funcName = funcName
            // The bean is stored before navigating, so that if navigateToResult returns because
            // the activity is paused, onResume retries with it.
            this@LogoSignatureTattooGenerateActivity.resultBean = resultBean
            navigateToResult(resultBean)
        } else if (resultBean?.status == 6) {
            // This key is cleared on violation, on generic failure and before opening the result,
            // but not when the timeout dialog is dismissed.
            MMKV.defaultMMKV().encode("pref_last_request_info", "")
            when (funcName) {
                StyleFunc.LOGO.funcName -> {
                    AnalyticsLogger.logFirebaseEvent(null, "logo_generate_violate_show")
                }

                StyleFunc.SIGNATURE.funcName -> {
                    AnalyticsLogger.logFirebaseEvent(null, "signature_generate_violate_show")
                }

                StyleFunc.TATTOO.funcName -> {
                    AnalyticsLogger.logFirebaseEvent(null, "tattoo_generate_violate_show")
                }
            }
            val logoSignatureTattooCreateFailedEvent = LogoSignatureTattooCreateFailedEvent(
                from,
                6,
            )
            EventBus.getDefault().post(logoSignatureTattooCreateFailedEvent)
            finish()
        } else {
            // Statuses 3 and 4, the same values onLoadingEvent maps to status texts, reach a
            // timeout dialog instead of failing. If the activity is already destroyed, nothing
            // happens and the screen stays.
            if (resultBean?.status == 3 || resultBean?.status == 4) {
                if (!isDestroyed) {
                    // The video pauses while the dialog is shown, and the retry callback restarts
                    // it.
                    if (binding.videoView.isPlaying) {
                        binding.videoView.pause()
                    }
                    // Wait: the video plays again and the same task is polled on.
                    val retryCallback: () -> Unit = {
                        if (!binding.videoView.isPlaying) {
                            binding.videoView.start()
                        }
                        viewModel.cancel()
                        viewModel.viewModelScope.launch(Dispatchers.IO) {
                            // Polls the already stored taskId rather than submitting again. The
                            // poll bean is wrapped with its url as a one-element list, or an empty
                            // list when the url is empty, so the success check can fail correctly.
                            // A null bean leads to the generic failure.
                            viewModel.pollUntilGenerated(taskId) { bean, message ->
                                val toolResult = bean?.let {
                                    LogoSignatureTattooResultBean(
                                        it.uid, it.request_id, it.status, it.message,
                                        if (it.url.isEmpty()) listOf() else listOf(it.url)
                                    )
                                }
                                handleGenerateResult(
                                    toolResult, generateStartTime, prompt, brandName, proportion, style,
                                    styleDisplay, strength, from, funcName, message
                                )
                            }
                        }
                    }
                    // Cancel: back to the maker.
                    val goBackCallback: () -> Unit = {
                        viewModel.cancel()
                        finish()
                    }
                    // The dialog is made non-cancelable so the user must pick retry or go back.
                    // When no dialog is returned, the outcome is handled as an ordinary failure.
                    val dialog: Dialog? = showTimeOutDialog(this@LogoSignatureTattooGenerateActivity, retryCallback, goBackCallback)
                    if (dialog != null) {
                        dialog.setCancelable(false)
                    } else {
                        showGenerateFailure(from, prompt, brandName, proportion, style, styleDisplay, strength, funcName, errorMessage)
                    }
                }
            } else {
                showGenerateFailure(from, prompt, brandName, proportion, style, styleDisplay, strength, funcName, errorMessage)
            }
        }
    }

    /**
     * Posts code 2 together with the full request parameters and error message, then finishes. The
     * analytics name is chosen from the field funcName, not the parameter of the same name.
     */
    private fun showGenerateFailure(from: Int, prompt: String?, brandName: String?, proportion: String?, style: String?, styleDisplay: String?, strength: String?, funcName: String?, errorMessage: String?) {
        MMKV.defaultMMKV().encode("pref_last_request_info", "")
        when (this.funcName) {
            StyleFunc.LOGO.funcName -> {
                AnalyticsLogger.logFirebaseEvent(null, "logo_generate_fail")
            }

            StyleFunc.SIGNATURE.funcName -> {
                AnalyticsLogger.logFirebaseEvent(null, "signature_generate_fail")
            }

            StyleFunc.TATTOO.funcName -> {
                AnalyticsLogger.logFirebaseEvent(null, "tattoo_generate_fail")
            }
        }
        val logoSignatureTattooCreateFailedEvent = LogoSignatureTattooCreateFailedEvent(
            from,
            2,
            prompt,
            brandName,
            proportion,
            style,
            styleDisplay,
            strength,
            funcName,
            errorMessage
        )
        EventBus.getDefault().post(logoSignatureTattooCreateFailedEvent)
        finish()
    }

    /**
     * Returns silently while paused, leaving resultBean stored for onResume. It reads url[0],
     * which callers only reach after the non-empty url check. finish() keeps back navigation from
     * returning here.
     */
    private fun navigateToResult(resultBean: LogoSignatureTattooResultBean) {
        if (!resumed) {
            return
        }
        MMKV.defaultMMKV().encode("pref_last_request_info", "")
        ResultActivity.open(
            toolType,
            this@LogoSignatureTattooGenerateActivity,
            resultBean.prompt,
            resultBean.brandName,
            resultBean.proportion,
            resultBean.style,
            resultBean.styleDisplay,
            resultBean.strength,
            resultBean.url[0],
            taskId,
            hotspotSource,
            isFromHotspot,
        )
        finish()
    }

    override fun initViews() {
        // Hides the navigation bar in sticky immersive mode for the loading screen.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        // Builds an android.resource URI to the raw video. The completion listener below restarts
        // playback, which makes the video loop.
        val uri =
            "${ContentResolver.SCHEME_ANDROID_RESOURCE}://$packageName/${R.raw.generating_video}".toUri()
        binding.videoView.setVideoPath(uri.toString())
        binding.videoView.start()
        binding.videoView.setOnCompletionListener {
            binding.videoView.start()
        }
        val progressBar = binding.loadingSpinner
        handler = Handler(Looper.getMainLooper())
        uiHandler = Handler(Looper.getMainLooper())
        progressTicker = ProgressTicker(progressBar, this)
        // The first progress tick comes 2 s after setup, and ProgressTicker schedules the ticks
        // after that.
        handler.postDelayed(progressTicker, 2000)
        // Tapping this view cancels the request and finishes without posting any failure event.
        AppUtils.setOnClickAction(binding.posterImage) {
            viewModel.cancel()
            finish()
        }
    }

    /**
     * super is not called, so the back press is consumed entirely.
     */
    override fun onBackPressed() {
        // do nothing to ignore the back press
    }


    /**
     * Releases everything the activity started: the request job, the EventBus registration, ticker
     * callbacks, video playback, the animator and any pending navigation.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel.cancel()
        EventBus.getDefault().unregister(this@LogoSignatureTattooGenerateActivity)
        if (::handler.isInitialized && ::progressTicker.isInitialized) {
            handler.removeCallbacks(progressTicker)
        }
        binding.videoView.stopPlayback()
        goProFlashAnimator?.cancel()
        uiHandler?.removeCallbacksAndMessages(null)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoadingEvent(loadingEvent: LoadingEvent) {
        // Only statuses 4 and 3 change the text; any other status leaves the current text
        // unchanged.
        when (loadingEvent.status) {
            4 -> {
                binding.statusText.text = getString(R.string.in_queue_please_wait_a_moment)
            }

            3 -> {
                binding.statusText.text = getString(R.string.generating_artwork)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        resumed = false
        // The animator pauses only for non-subscribers and only while it is running. onResume
        // resumes it only if it is paused.
        if (!AppUtils.hasActiveSubscription(ProductDetailsHelper) && goProFlashAnimator?.isRunning == true) {
            goProFlashAnimator?.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        resumed = true
        if (!AppUtils.hasActiveSubscription(ProductDetailsHelper) && goProFlashAnimator?.isPaused == true) {
            goProFlashAnimator?.resume()
        }
        // Handles a result that arrived while the activity was paused. The 500 ms delay runs on
        // uiHandler, which onDestroy clears.
        if (resultBean != null) {
            uiHandler?.postDelayed({
                navigateToResult(resultBean!!)
            }, 500L)
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with onStop: playback restarts when the activity becomes visible and pauses when
        // it is hidden.
        if (!binding.videoView.isPlaying) {
            binding.videoView.start()
        }
    }

    override fun onStop() {
        super.onStop()
        // 暂停视频播放
        if (binding.videoView.isPlaying) {
            binding.videoView.pause()
        }
    }

    /**
     * Binds the layout by hand. missingId is updated before each lookup, so the exception names
     * the first required view that is absent. The constructor takes the views in a different order
     * than they are looked up, and the root must be a ConstraintLayout.
     */
    override fun inflateBinding(): VideoControlsBinding {
        val view = layoutInflater.inflate(R.layout.activity_ai_logo_generate, null, false)
        // Binds each required child view; the id of the first missing one is reported
        var missingId = R.id.boost_layout
        val boostLayoutView = ViewBindings.findChildViewById<View>(view, R.id.boost_layout)
        if (boostLayoutView != null) {
            val boostLayout = CardLightBinding.bind(boostLayoutView)
            missingId = R.id.close
            val close = ViewBindings.findChildViewById<ImageView>(view, R.id.close)
            if (close != null) {
                missingId = R.id.generating_artwork
                val generatingArtwork = ViewBindings.findChildViewById<TextView>(view, R.id.generating_artwork)
                if (generatingArtwork != null) {
                    missingId = R.id.iv_progress
                    val ivProgress = ViewBindings.findChildViewById<ProgressBar>(view, R.id.iv_progress)
                    if (ivProgress != null) {
                        missingId = R.id.video
                        val videoView = ViewBindings.findChildViewById<VideoView>(view, R.id.video)
                        if (videoView != null) {
                            return VideoControlsBinding(
                                boostLayout,
                                close,
                                ivProgress,
                                generatingArtwork,
                                videoView,
                                view as ConstraintLayout
                            )
                        }
                    }
                }
            }
        }
        // getResourceName gives the full "package:type/name" form of the missing id.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Each run adds a random 15–25% of max, caps the total at 80% and reposts after 2 s while
     * below that cap. For example, with max 100, 72 + 20 = 92 is capped to 80; on the next run 80
     * is not below 80, so ticking stops until success sets the bar to max.
     */
    class ProgressTicker(private val progressBar: ProgressBar, private val activity: LogoSignatureTattooGenerateActivity) : Runnable {
        override fun run() {
            var progress = progressBar.progress
            val max = progressBar.max
            // Math.random is in [0, 1), so the factor lies in [0.15, 0.25). The float result is
            // truncated by toInt when it is added.
            val randomProgress = (Math.random() * 0.1 + 0.15).toFloat() * max
            if (progress < max * 0.8) {
                progress = randomProgress.toInt() + progress
                if (progress > max * 0.8) {
                    progress = (max * 0.8).toInt()
                }
                progressBar.progress = progress
                activity.handler.postDelayed(this, 2000)
            }
        }
    }
}
