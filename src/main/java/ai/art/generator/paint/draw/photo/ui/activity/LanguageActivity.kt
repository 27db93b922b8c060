/*
 * Lets the user pick the app language, then either restarts the app from the splash screen or
 * moves on to the main screen. initViews fills a list through LanguageAdapter. For users without
 * an active subscription, it also starts a sweeping flash over a loading placeholder while a
 * native ad is fetched through the shared AdManager. AdManager calls the registered adLoadedAction
 * once the ad is ready, which runs showNativeAd; that hides the placeholder, binds the ad views
 * and paints a gradient on the call-to-action. The tick button applies the locale and navigates.
 * onDestroy releases the ad and clears the callback so AdManager keeps no reference to this
 * screen.
 */
package ai.art.generator.paint.draw.photo.ui.activity

import ai.art.generator.paint.draw.photo.R
import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.LinearGradient
import android.graphics.Shader
import android.text.SpannableString
import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.ads.AdConfigs
import app.ads.AdManager
import nativead.ViewBinder
import app.ui.adapter.Language
import app.ui.adapter.LanguageAdapter
import app.ui.base.RunnableDispatcher3
import app.ui.base.BaseBindingActivity
import app.ui.base.GradientTextSpan
import app.ui.base.LanguageSelectAction
import app.ui.binding.AdLoadingBinding
import app.ui.binding.CardListBinding
import app.ui.binding.ItemRowBinding
import app.util.AnalyticsLogger
import app.util.AppUtils
import app.util.LocaleUtils
import app.viewmodel.FetchPromptListContinuation
import billing.ProductDetailsHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LanguageActivity : BaseBindingActivity<CardListBinding>() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Assigned only inside the guarded block of initViews, and the tick handler reads it, so that
     * block must have run before a tick is tapped.
     */
    lateinit var languageAdapter: LanguageAdapter

    /**
     * Repeats forever once started, so both showNativeAd and onDestroy cancel it.
     */
    private var flashAnimator: ObjectAnimator? = null

    override fun initViews() {

        AnalyticsLogger.logFirebaseEvent(null, "select_language_show")

        val recycler = binding.rcvPhotos

        // Skips list setup on an already destroyed activity. Any exception here is swallowed and
        // leaves the list empty.
        val isDestroyed = isDestroyed
        try {
            if (!isDestroyed) {

                recycler.layoutManager =
                    LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
                languageAdapter = LanguageAdapter(LanguageSelectAction(this))
                recycler.adapter = languageAdapter
                recycler.post(RunnableDispatcher3(this, 0))
            }
        } catch (e: Exception) {

        }

        // Subscribers get no ad and no placeholder animation; the ad card is hidden instead.
        val isVip = AppUtils.hasActiveSubscription(ProductDetailsHelper)
        if (!isVip) {
            // Posted so the placeholder has been laid out and its width is known, since before
            // layout the width reads 0.
            binding.flContainer.post {
                val flash = AppCompatResources.getDrawable(this, R.drawable.vip_btn_lightning)
                val flashWidth = flash?.intrinsicWidth ?: 0
                val parentWidth = binding.viewEmpty.llRoot.width

                // Sweeps the flash from the left edge until it has fully passed the placeholder. A
                // 1000 px row and a 120 px drawable give a run from 0 to 1120, restarted every 1.8
                // s.
                flashAnimator =
                    ObjectAnimator.ofFloat(
                        binding.viewEmpty.ivFlash,
                        "translationX",
                        0f,
                        (parentWidth + flashWidth).toFloat()
                    ).apply {
                        duration = 1800L
                        repeatCount = ObjectAnimator.INFINITE
                        repeatMode = ObjectAnimator.RESTART
                        start()
                    }
            }

            // Three cases follow. With no loader yet, it registers the callback and starts
            // loading. A loaded ad is shown at once. A load still pending gets the callback, so it
            // is shown when done.
            val adManager = AdManager.instance
            val adLoader = adManager.languageAdLoader
            if (adLoader == null) {
                adManager.languageLoadedAction = adLoadedAction
                adManager.loadLanguageAd()
            } else {
                if (adLoader.isLoaded()) {
                    showNativeAd()
                } else {
                    adManager.languageLoadedAction = adLoadedAction
                }
            }
        } else {
            // 隐藏广告位.
            binding.cardview.visibility = View.GONE
        }

        val rightIcon = binding.viewTitle.rightIcon
        rightIcon.setImageResource(R.drawable.ic_language_ok)
        AppUtils.setOnClickAction(rightIcon) {
            AnalyticsLogger.logFirebaseEvent(null, "select_language_tick_click")
            // Null when nothing is selected; navigation then proceeds with the current locale.
            val selectedLanguage = languageAdapter.selectedLanguage

            var logicNext = true

            if (selectedLanguage != null) {
                val localeCode = selectedLanguage.localeCode
                if (localeCode != null) {
                    val getSavedLanguageCode = LocaleUtils.getSavedLanguageCode()
                    // Picking the language already saved only closes this screen, and no new
                    // activity is started.
                    if (getSavedLanguageCode == localeCode) {
                        logicNext = false
                    } else {
                        LocaleUtils.setAppLocale(this, localeCode, true)
                    }
                }
            }

            if (logicNext) {
                // When the caller sets this flag, the splash screen starts on a fresh task with
                // the old one cleared. Otherwise the prompt list is fetched in the background and
                // the main screen opens.
                val isNeedRelaunch = intent.getBooleanExtra("key_is_need_relaunch", false)
                val newIntent = if (isNeedRelaunch) {
                    val initIntent = Intent(this, SplashActivity::class.java)
                    initIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                    initIntent
                } else {
                    val globalViewModel = ai.art.generator.paint.draw.photo.BaseApplication.globalViewModel(this)
                    globalViewModel.viewModelScope.launch(Dispatchers.IO) {
                        FetchPromptListContinuation(globalViewModel)(this)
                    }
                    Intent(this, MainActivity::class.java)
                }
                startActivity(newIntent)
            }
            // Reached on every tap, whether or not a new screen was started.
            finish()
        }
    }

    /**
     * Sets the toolbar title from the given language's nativeLabelRes string.
     */
    fun updateTitle(data: Language) {
        binding.viewTitle.titleText.text = getString(data.nativeLabelRes)
    }

    /**
     * Held in a field so the same instance can be handed to AdManager and cleared from it in
     * onDestroy.
     */
    private val adLoadedAction: (() -> Unit) = {
        showNativeAd()
    }

    fun showNativeAd() {

        // The load callback can arrive after the user has left, and binding views is then skipped.
        val isFinishing = isFinishing
        val isDestroyed = isDestroyed
        if (isFinishing || isDestroyed) {
            return
        }

        // Hides the loading placeholder and stops its flash before the real ad is placed.
        binding.viewEmpty.llRoot.visibility = View.GONE

        flashAnimator?.cancel()

        val adManager = AdManager.instance
        val adLoader = adManager.languageAdLoader
        if (adLoader == null) {
            return
        }

        // Maps each asset of the native ad onto the views of layout_ad_language_native.
        val bindView = ViewBinder.Builder().apply {
            layoutId = R.layout.layout_ad_language_native
            mainImageId = R.id.ad_image
            iconId = R.id.ad_icon
            titleId = R.id.ad_headline
            bodyId = R.id.ad_body
            callToActionId = R.id.ad_action
            optionsViewId = R.id.ad_options_view
        }.build()
        adLoader.setViewBinder(bindView)


        // Stops quietly if the container is not in the current layout.
        val adLayout = findViewById<ViewGroup>(R.id.fl_native_ad_container) ?: return

        try {

            // Any failure while binding or styling is swallowed, leaving the container as the
            // loader left it.
            adLoader.bind(adLayout, AdConfigs.languageAdConfig().adPlacement)

            val btnInterAction = adLayout.findViewById<Button>(R.id.ad_action)
            val actionText = btnInterAction.text.toString()
            val span = SpannableString(actionText)

            try {
                val screenWidth = AppUtils.getScreenWidth()
                // The gradient runs horizontally across the screen width from the start colour to
                // the end colour, clamped beyond that width.
                val shader = LinearGradient(
                    0f, 0f, screenWidth.toFloat(), 0f,
                    resources.getColor(R.color.text_gradient_color_start),
                    resources.getColor(R.color.text_gradient_color_end),
                    Shader.TileMode.CLAMP
                )
                val gradientSpan = GradientTextSpan(shader)
                span.setSpan(
                    gradientSpan,
                    0,
                    actionText.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } catch (e: Exception) {
            }
            // Set back even when building the gradient failed, in which case the text is
            // unchanged.
            btnInterAction.text = span

        } catch (e: Exception) {

        }
    }

    /**
     * Checks each required view in order. id tracks the top-level view being checked and loadId
     * the one inside ll_load. The exception therefore names the first missing view, with its name
     * looked up through the view it sits under.
     */
    override fun inflateBinding(): CardListBinding {
        val view = layoutInflater.inflate(R.layout.activity_language, null, false)
        var id = R.id.ad_layout
        val adLayout = ViewBindings.findChildViewById<CardView>(view, R.id.ad_layout)
        if (adLayout != null) {
            id = R.id.fl_native_ad_container
            val flNativeAdContainer =
                ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_native_ad_container)
            if (flNativeAdContainer != null) {
                id = R.id.languageRecycler
                val languageRecycler =
                    ViewBindings.findChildViewById<RecyclerView>(view, R.id.languageRecycler)
                if (languageRecycler != null) {
                    id = R.id.ll_load
                    val llLoad = ViewBindings.findChildViewById<View>(view, R.id.ll_load)
                    if (llLoad != null) {
                        var loadId = R.id.ad_headline
                        val adHeadline = ViewBindings.findChildViewById<View>(llLoad, R.id.ad_headline)
                        if (adHeadline != null) {
                            loadId = R.id.ad_icon
                            val adIcon = ViewBindings.findChildViewById<View>(llLoad, R.id.ad_icon)
                            if (adIcon != null) {
                                loadId = R.id.iv_flash
                                val ivFlash = ViewBindings.findChildViewById<ImageView>(llLoad, R.id.iv_flash)
                                if (ivFlash != null) {
                                    loadId = R.id.iv_load
                                    val ivLoad = ViewBindings.findChildViewById<View>(llLoad, R.id.iv_load)
                                    if (ivLoad != null) {
                                        // The loading root is passed twice, once as the binding
                                        // root and once as a named child.
                                        val loadRoot = llLoad as ConstraintLayout
                                        val loadBinding =
                                            AdLoadingBinding(loadRoot, adHeadline, adIcon, ivFlash, ivLoad, loadRoot)
                                        val mainToolbar =
                                            ViewBindings.findChildViewById<View>(view, R.id.main_toolbar)
                                        if (mainToolbar != null) {
                                            val toolbarBinding = ItemRowBinding.bind(mainToolbar)
                                            return CardListBinding(
                                                view as LinearLayout,
                                                adLayout,
                                                flNativeAdContainer,
                                                languageRecycler,
                                                loadBinding,
                                                toolbarBinding
                                            )
                                        }
                                        // Reached only when the toolbar is missing, after every
                                        // ll_load child was found.
                                        id = R.id.main_toolbar
                                        val resourceName = view.resources.getResourceName(id)
                                        throw NullPointerException("Missing required view with ID: $resourceName")
                                    }
                                }
                            }
                        }
                        val resourceName = llLoad.resources.getResourceName(loadId)
                        throw NullPointerException("Missing required view with ID: $resourceName")
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Destroying the loader and nulling both shared fields makes the next LanguageActivity start a
     * new load rather than reuse this ad. It also means AdManager no longer calls back into this
     * instance.
     */
    override fun onDestroy() {
        val adManager = AdManager.instance
        val adLoader = adManager.languageAdLoader
        adLoader?.destroy()

        adManager.languageAdLoader = null
        adManager.languageLoadedAction = null

        // Stops the endlessly repeating flash so it does not keep running after the screen is
        // gone.
        flashAnimator?.cancel()

        super.onDestroy()
    }

}
