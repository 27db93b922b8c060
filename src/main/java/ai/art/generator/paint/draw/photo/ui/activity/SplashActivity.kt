/*
 * Runs the launch screen: unless the launch intent's notification source is in the skip list, it
 * sets up consent handling, starts loading styles in the background, schedules and cancels push
 * notifications, logs which notification opened the app, preloads ads and plays a three-second
 * two-phase progress animation. When that animation ends, a first run shows the welcome guide;
 * otherwise a preloaded splash ad is shown if it is loaded and the activity is resumed, or the
 * reason it was not shown is logged and routeFromNotification moves on to MainActivity or
 * LanguageActivity. animatorSet, adLoader, isResumed and lottieAnimationView are shared between
 * the lifecycle callbacks and the animation end handler.
 */
package ai.art.generator.paint.draw.photo.ui.activity

import app.ads3.AdConfig as AdContext
import app.ads3.AdFormat
import app.adlist.ConversationListAdHolder
import app.adlist.MultiCallback
import app.ads.AdConfigs
import app.ads.EmptyAdListener
import ad.sdk.core.AdAnalytics
import ad.sdk.core.AdMediationManager
import ad.sdk.core.AdSdkHolder
import ad.sdk.core.CommonPrefs
import ad.sdk.core.AdDisplay
import adsdk.GdprTool
import ad.sdk.core.GoogleConsentHandler
import ad.sdk.core.InitState
import ad.sdk.core.MaxConsentHandler
import ai.art.generator.paint.draw.photo.BaseApplication
import ai.art.generator.paint.draw.photo.R
import ai.art.generator.paint.draw.photo.live.PushNotifications
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.CharacterStyle
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.ads.AdManager
import app.ui.base.BaseBindingActivity
import base.ConsentCallback
import app.ui.base.SplashRetryCallback
import app.ui.base.WelcomeGuideClickHandler
import billing.ProductDetailsHelper
import com.airbnb.lottie.LottieAnimationView
import com.tencent.mmkv.MMKV
import com.yalantis.ucrop.util.DensityUtil
import config.RemoteConfigManager as ConfigHolder
import app.ui.binding.ImageCardBinding2
import app.ui.binding.WelcomeBinding
import java.util.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import loader.AdLoader
import app.util.AnalyticsLogger
import app.util.AppUtils
import app.util.GenerateLimiter
import app.util.LocaleUtils
import app.util.SwapLimiter

/**
 * 开屏页：初始化广告与推送，播放进度动画后跳转
 */
class SplashActivity : BaseBindingActivity<ImageCardBinding2>() {

    /**
     * The current progress animation; each startProgressAnimation call replaces it, and its
     * listeners are removed before it is cancelled, because cancel() also fires onAnimationEnd,
     * which would otherwise run the navigation logic.
     */
    private var animatorSet: AnimatorSet? = null
    /**
     * Splash ad loader created in loadAds; it stays null for subscribers or before loading, and is
     * reset to null after release.
     */
    private var adLoader: AdLoader? = null
    /**
     * Mirrors the resume state from onResume/onPause; the splash ad is shown only while this is
     * true.
     */
    private var isResumed = false
    /**
     * Assigned only on the non-skip path of initViews, so every other use checks isInitialized
     * first.
     */
    lateinit var lottieAnimationView: LottieAnimationView
    override fun initViews() {
        // Skip launches go straight to MainActivity, but the status bar margin and title click
        // setup below still run on both paths.
        if (isSkippingSplash()) {
            navigateToMain()
        } else {
            ConfigHolder.instance()
            val consentCallback = ConsentCallback(0)
            AdSdkHolder.privacyPolicyUrl = "https://legal.example/privacy-policy/"
            // 读取已保存的 GDPR 工具，未保存或无效时使用 MAX
            val savedTool = CommonPrefs.prefs.getInt("gdpr_tool", -1)
            // The saved value is matched by enum ordinal; -1 or any value with no matching ordinal
            // falls back to GdprTool.MAX.
            val gdprTool = (if (GdprTool.values().any { it.ordinal == savedTool }) {
                GdprTool.values().find { it.ordinal == savedTool }!!
            } else {
                null
            }) ?: GdprTool.MAX
            val consentHandler: AdDisplay = when (gdprTool) {
                GdprTool.GOOGLE -> GoogleConsentHandler()
                GdprTool.MAX -> MaxConsentHandler()
            }
            AdSdkHolder.consentHandler = consentHandler
            consentHandler.showWithOptions(this, consentCallback)
            AdSdkHolder.consentHandler?.show2(this, false)
            // The shared ad context is written only when it is still null, so an existing context
            // is kept.
            if (AdContext.appContext == null) {
                AdContext.context = applicationContext
            }
            val appViewModel = BaseApplication.globalViewModel(this)
            // Style loading runs on the IO dispatcher in the app-wide view model scope, so it is
            // not tied to this activity's lifetime.
            appViewModel.viewModelScope.launch(Dispatchers.IO) {
                appViewModel.loadStyles()
            }
            PushNotifications.getInstance().run {
                scheduleHalfDayPush(this@SplashActivity)
                cancelNotification(halfDayNotificationId, this@SplashActivity)
                cancelNotification(leadNotificationId, this@SplashActivity)
            }
            // -1 when the extra is absent; only sources 0, 1, 2 and 8 are logged, and every other
            // value logs nothing here.
            val notificationFrom = getNotificationFrom()
            if (notificationFrom == 0) {
                AnalyticsLogger.logFirebaseEvent(null, "permanent_notify_click")
            } else if (notificationFrom == 1) {
                AnalyticsLogger.logFirebaseEvent(null, "install_notify_click")
            } else if (notificationFrom == 2) {
                AnalyticsLogger.logFirebaseEvent(null, "alive_notify_click")
            }else if (notificationFrom == 8) {
                AnalyticsLogger.logFirebaseEvent(null, "dailyl_notify_click")
            }
            // Subscribers skip all ad work. Ads load now if mediation is already initialized;
            // otherwise a MultiCallback for this activity is stored on the application instead.
            if (!AppUtils.hasActiveSubscription(ProductDetailsHelper)) {
                if (AdMediationManager.initState == InitState.INITIALIZED) {
                    loadAds()
                } else {
                    BaseApplication.instance.adConfig = MultiCallback(this, 2)
                }
            }
            AnalyticsLogger.logFirebaseEvent(null, "splash_page_show")
            // Hides the welcome panel and shows the progress content until the animation end
            // decides what comes next.
            binding.rightPanel.root.visibility = View.GONE
            binding.contentLayout.visibility = View.VISIBLE
            lottieAnimationView = binding.rightPanel.welcomeAnimation
            startProgressAnimation()
        }
        // Pushes the title below the status bar by adding the status bar height to its existing
        // top margin.
        val statusBarHeight = DensityUtil.getStatusBarHeight(this)
        val params = binding.titleText.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin += statusBarHeight
        // Tapping the title leaves the splash and marks the welcome guide as seen, so later
        // launches take the ad branch after the animation.
        AppUtils.setOnClickAction(binding.titleText) {
            routeFromNotification()
            MMKV.defaultMMKV().encode("pref_should_show_welcome", false)
        }
    }

    /**
     * Detaches the ad listener first, then builds an intent that copies the launch intent's action
     * and data and targets MainActivity.
     */
    fun navigateToMain() {
        adLoader?.adLoadListener = null
        startActivity(Intent().also {
            it.fillIn(intent, Intent.FILL_IN_ACTION or Intent.FILL_IN_DATA)
            it.setClass(this, MainActivity::class.java)
        })
        finish()
    }

    /**
     * Left empty so the back key does nothing while the splash is showing.
     */
    override fun onBackPressed() {
        // 禁用返回键退出
    }

    /**
     * Listeners are removed before cancelling so the end handler cannot navigate while the
     * activity is being destroyed; release errors are caught so the rest of the cleanup still
     * runs.
     */
    override fun onDestroy() {
        animatorSet?.removeAllListeners()
        animatorSet?.cancel()
        animatorSet = null
        try {
            adLoader?.release()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        adLoader = null
        if (::lottieAnimationView.isInitialized) {
            lottieAnimationView.cancelAnimation()
        }
        super.onDestroy()
    }

    /**
     * setIntent comes first so that getNotificationFrom reads the new intent's source; otherwise
     * the progress animation restarts from zero.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        if (isSkippingSplash()) {
            navigateToMain()
        } else {
            startProgressAnimation()
        }
    }

    override fun onPause() {
        super.onPause()
        isResumed = false
        // Only a running set is paused, and onResume resumes only a paused one, so a finished
        // animation is never restarted.
        animatorSet?.takeIf { it.isRunning }?.pause()
        if (::lottieAnimationView.isInitialized) {
            lottieAnimationView.pauseAnimation()
        }
    }

    override fun onResume() {
        super.onResume()
        isResumed = true
        animatorSet?.takeIf { it.isPaused }?.resume()
        if (::lottieAnimationView.isInitialized) {
            lottieAnimationView.resumeAnimation()
        }
    }

    /**
     * Looks up each required child in turn and records the ID being checked in id, so the thrown
     * message names the first missing view; for example, if tv_skip is absent, the message reports
     * the tv_skip resource.
     */
    override fun inflateBinding(): ImageCardBinding2 {
        val view = layoutInflater.inflate(R.layout.activity_splash, null, false)
        var id = R.id.app_name
        if (ViewBindings.findChildViewById<TextView>(view, R.id.app_name) != null) {
            id = R.id.iv_progress
            val ivProgress = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_progress)
            if (ivProgress != null) {
                id = R.id.splash_animation
                if (ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.splash_animation) != null) {
                    id = R.id.splash_view
                    val splashView = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.splash_view)
                    if (splashView != null) {
                        id = R.id.swap_welcome_layout
                        val swapWelcomeView = ViewBindings.findChildViewById<View>(view, R.id.swap_welcome_layout)
                        if (swapWelcomeView != null) {
                            val swapWelcomeLayout = WelcomeBinding.bind(swapWelcomeView)
                            id = R.id.text2img_welcome_layout
                            val text2imgWelcomeView =
                                ViewBindings.findChildViewById<View>(view, R.id.text2img_welcome_layout)
                            if (text2imgWelcomeView != null) {
                                val text2imgWelcomeLayout = WelcomeBinding.bind(text2imgWelcomeView)
                                id = R.id.tv_skip
                                val tvSkip = ViewBindings.findChildViewById<TextView>(view, R.id.tv_skip)
                                if (tvSkip != null) {
                                    id = R.id.welcome_layout
                                    val welcomeView = ViewBindings.findChildViewById<View>(view, R.id.welcome_layout)
                                    if (welcomeView != null) {
                                        val welcomeLayout = WelcomeBinding.bind(welcomeView)
                                        return ImageCardBinding2(
                                            view as ConstraintLayout, ivProgress, splashView,
                                            swapWelcomeLayout, text2imgWelcomeLayout, tvSkip, welcomeLayout
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }


    /**
     * 是否由通知直接跳转到首页
     */
    fun isSkippingSplash(): Boolean {
        // Sources 4, 6, 7 and 9 skip the splash; -1 (no extra) does not.
        return getNotificationFrom() in listOf(6, 7, 4,9)
    }

    /**
     * 进度动画：0 -> 66~75 -> 100
     */
    fun startProgressAnimation() {
        // The progress drawable is reset and its level set back to 0 on every call, so a restart
        // from onNewIntent begins empty.
        binding.imageView.setImageResource(R.drawable.progress_bar_splash)
        val drawable = binding.imageView.drawable
        animatorSet?.removeAllListeners()
        animatorSet?.cancel()
        animatorSet = null
        // nextInt(75) gives 0..74, % 10 gives 0..9, so the pause point is 66..75; for example, 43
        // gives 3 and then 69.
        val random = Random().nextInt(75) % 10 + 66
        drawable.level = 0
        // Phase one moves linearly from 0 to the random point in 2900 ms and phase two covers the
        // rest to 100 in 100 ms, so the set lasts 3000 ms in total.
        val firstPhaseAnimator = ValueAnimator.ofInt(0, random).apply {
            interpolator = LinearInterpolator()
            duration = 2900
            addUpdateListener { drawable.level = it.animatedValue as Int }
        }
        val secondPhaseAnimator = ValueAnimator.ofInt(random, 100).apply {
            interpolator = LinearInterpolator()
            duration = 100
            addUpdateListener { drawable.level = it.animatedValue as Int }
        }
        animatorSet = AnimatorSet().apply {
            playSequentially(firstPhaseAnimator, secondPhaseAnimator)
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    // Skips everything if the activity is already finishing, for example after a
                    // title tap has routed away.
                    if (isFinishing) return
                    // Defaults to true, so the guide shows until the flag is stored as false, as
                    // the title click does.
                    val isFirst = MMKV.defaultMMKV().decodeBool("pref_should_show_welcome", true)
                    var isAdLoaded = false
                    if (isFirst) {
                        AnalyticsLogger.logFirebaseEvent(null, "guide1_page_show")
                        // Lets the guide draw under a transparent status bar.
                        window.decorView.systemUiVisibility =
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        window.statusBarColor = Color.TRANSPARENT
                        val welcomeLayout = binding.rightPanel
                        welcomeLayout.root.visibility = View.VISIBLE
                        binding.contentLayout.visibility = View.GONE

                        val linkText = getString(R.string.all_upload_photos_wll_be)
                        val spannable = SpannableString(linkText)
                        // All three links are applied to the same spannable, each marking its own
                        // string resource within linkText.
                        AppUtils.applyClickableLink(
                            spannable, this@SplashActivity, linkText,
                            R.string.privacy_policy_welcome,
                            "https://legal.example/privacy-policy/",
                            R.color.link_color
                        )
                        AppUtils.applyClickableLink(
                            spannable, this@SplashActivity, linkText,
                            R.string.user_agreement_welcome,
                            "https://legal.example/terms-of-use/",
                            R.color.link_color
                        )
                        AppUtils.applyClickableLink(
                            spannable, this@SplashActivity, linkText,
                            R.string.community_guidelines_welcome,
                            "https://legal.example/community-guidelines/",
                            R.color.link_color
                        )

                        // LinkMovementMethod is needed for the clickable spans to react to taps.
                        binding.rightPanel.privacyText.text = spannable
                        binding.rightPanel.privacyText.movementMethod = LinkMovementMethod.getInstance()

                        AppUtils.setOnClickAction(welcomeLayout.getStartImage, WelcomeGuideClickHandler(welcomeLayout,this@SplashActivity))
                        welcomeLayout.welcomeAnimation.apply {
                            setImageAssetsFolder("lottie/splash_welcome_1/images")
                            setAnimation("lottie/splash_welcome_1/data.json")
                            playAnimation()
                        }
                        val str = getString(R.string.turn_words)
                        val text = createGradientText(str)
                        welcomeLayout.welcomeText.text = text
                        // The title is made visible only here, which exposes its click route out
                        // of the guide.
                        binding.titleText.visibility = View.VISIBLE
                    } else {
                        // The ad is shown only if there is no subscription, the ad is loaded and
                        // the activity is resumed; this show branch does not release the loader or
                        // call routeFromNotification itself.
                        isAdLoaded = adLoader?.isLoaded() == true
                        if (!AppUtils.hasActiveSubscription(ProductDetailsHelper) && isAdLoaded && isResumed) {
                            val adConfig = AdConfigs.adConfigForType(getNotificationFrom())
                            adLoader?.showWithOptions(
                                this@SplashActivity,
                                adConfig.adPlacement
                            )
                        } else {
                            // 广告未展示时记录原因
                            adLoader?.let {
                                val adConfigs = AdConfigs.adConfigForType(getNotificationFrom())
                                val hasPro = AppUtils.hasActiveSubscription(ProductDetailsHelper)
                                val adType = AdFormat.INTERSTITIAL
                                val interstitialMap =
                                    it.interstitialAdsByMediation
                                val placement = adConfigs.adPlacement
                                if (hasPro) {
                                    // Uses the interstitial for the loader's current mediation; if
                                    // the map has no entry for it, nothing is logged.
                                    val base = interstitialMap[it.mediation]
                                    base?.let { ad ->
                                        val failureReason = if (ad.isReady) "Remove ads by purchasing" else ad.describeFailure("Remove ads by purchasing")
                                        AdAnalytics.logShow(adType, ad.adUnitId, placement, failureReason)
                                    }
                                } else if (!isAdLoaded) {
                                    val base = interstitialMap[it.mediation]
                                    base?.let { ad ->
                                        val failureReason = if (ad.isReady) "Ad Not Ready" else ad.describeFailure("Ad Not Ready")
                                        AdAnalytics.logShow(adType, ad.adUnitId, placement, failureReason)
                                    }
                                }
                            }

                            // The loader is released and cleared before routing, so onDestroy
                            // finds nothing left to release.
                            try {
                                adLoader?.release()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            adLoader = null
                            routeFromNotification()
                        }
                    }
                }
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            start()
        }
    }

    /**
     * Applies the same gradient shader to every character the span covers.
     */
    class GradientSpan(private val gradient: LinearGradient) : CharacterStyle() {
        override fun updateDrawState(paint: TextPaint) {
            paint.shader = gradient
        }
    }

    /**
     * The gradient runs from x=0 to the screen width and is clamped beyond it; any failure returns
     * the text without styling.
     */
    fun createGradientText(text: String): SpannableString {
        val spannable = SpannableString(text)
        try {
            val screenWidth = AppUtils.getScreenWidth()
            val gradient = LinearGradient(
                0f, 0f, screenWidth.toFloat(), 0f,
                resources.getColor(R.color.text_gradient_color_start), // 起始颜色
                resources.getColor(R.color.text_gradient_color_end),   // 结束颜色
                Shader.TileMode.CLAMP
            )
            spannable.setSpan(GradientSpan(gradient), 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }catch (_: Exception){

        }
        return spannable

    }

    /**
     * 预加载开屏广告及后续使用的广告
     */
    fun loadAds() {
        val canShowSplashAd = !AppUtils.hasActiveSubscription(ProductDetailsHelper)
        if (canShowSplashAd) {
            val adConfigs = AdConfigs.adConfigForType(getNotificationFrom())
            adLoader = AdLoader(this, adConfigs.adUnitName).apply {
                adLoadListener = SplashRetryCallback(this@SplashActivity)
                load(adConfigs.adPlacement)
            }
        }
        // The language ad is preloaded only when no language has been saved, which is the case
        // where routeFromNotification opens LanguageActivity.
        val appLanguage = LocaleUtils.getSavedLanguageCode()
        val adManager = AdManager.instance

        if (appLanguage == null) {
            adManager.loadLanguageAd()
        }

        // The new-user ad loads only for non-subscribers whose billing-shown flag has not been
        // set.
        val isRewardedShowing = AppUtils.hasActiveSubscription(ProductDetailsHelper)
                || MMKV.defaultMMKV().decodeBool("pref_is_billing_showed", false)
        if (!isRewardedShowing) {
            val newUserAdLoader = AdLoader(this, AdConfigs.newUserAdConfig().adUnitName)
            newUserAdLoader.adLoadListener = EmptyAdListener()
            adManager.rewardedAd = newUserAdLoader
            newUserAdLoader.load(AdConfigs.newUserAdConfig().adPlacement)
        }

        // The generate ad loads unless both the daily generate limit and the swap limit have been
        // reached.
        if (!GenerateLimiter.isDailyLimitReached() || !SwapLimiter.isSwapLimitReached()) {
            adManager.loadGenerateAd(this)
        }

        ConversationListAdHolder.initialize()
    }

    /**
     * If the app is in the background, the splash just finishes without opening anything. A skip
     * source also only finishes. With a saved language, MainActivity opens with extras built from
     * the push payload; without one, the language screen opens.
     */
    fun routeFromNotification() {
        if (!BaseApplication.instance.isForeground) {
            finish()
            return
        }
        if (isSkippingSplash()) {
            finish()
        } else {
            val savedLanguageCode = LocaleUtils.getSavedLanguageCode()
            if (savedLanguageCode != null) {
                val appViewModel = BaseApplication.globalViewModel(this)
                appViewModel.viewModelScope.launch(Dispatchers.IO) {
                    appViewModel.loadCaches()
                }
                // Reads the activity's current intent before the local intent below shadows that
                // name.
                val bundle = intent.extras
                val intent = Intent().apply {
                    bundle?.let { bd ->
                        val type = bd.getString("type")
                        val title = bd.getString("title")
                        val des = bd.getString("des")

                        // "new reface" sets source 6 only when title and des are both non-empty,
                        // while "new" always sets source 9 along with its IDs; any other type
                        // leaves the intent without extras. Both 6 and 9 are skip values in
                        // isSkippingSplash.
                        if (type == "new reface") {
                            if (!title.isNullOrEmpty() && !des.isNullOrEmpty()) {
                                putExtra("extra_notification_from", 6)
                            }
                        } else if (type == "new") {
                            val toolType = bd.getString("toolType")
                            val cateId = bd.getString("cateId")
                            val styleId = bd.getString("styleId")
                            putExtra("extra_notification_from", 9)
                                .putExtra("toolType", toolType)
                                .putExtra("cateId", cateId)
                                .putExtra("styleId", styleId)
                        }
                    }
                }
                startActivity(intent.apply { setClass(this@SplashActivity, MainActivity::class.java)})
                finish()
            } else {
                navigateToLanguage()
            }
        }
    }

    /**
     * Sets the creation-guide flag before opening the language screen with the relaunch extra set
     * to false.
     */
    fun navigateToLanguage() {
        MMKV.defaultMMKV().encode("pref_should_show_creation_guide", true)
        startActivity(Intent(this, LanguageActivity::class.java)
            .putExtra("key_is_need_relaunch", false))
        finish()
    }

    /**
     * Returns -1 when the launch intent has no notification source.
     */
    fun getNotificationFrom() = intent.getIntExtra("extra_notification_from", -1)
}
