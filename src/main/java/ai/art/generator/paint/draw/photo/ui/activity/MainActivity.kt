/*
 * Runs the app's home screen. It wires the toolbar icons and a bottom bar that switches among
 * three tab fragments, which share one container, are created on first use and are hidden rather
 * than removed. onCreate does the startup work: one-time prompts tracked in MMKV (what's-new
 * dialog, first paywall, notification guide), restoring saved fragments, re-querying any stored
 * pending generation or filter request, and routing notification extras through
 * handleLaunchIntent, which onNewIntent also calls. For non-premium users, native and interstitial
 * ads go through the shared AdManager singleton: the loader keeps one native ad per platform, the
 * back-press sheet shows it, the activity's lifecycle pauses and resumes it, and onDestroy tears
 * it down. EventBus events and the view model's tab LiveData drive prompt filling, guide
 * visibility and tab changes.
 */
package ai.art.generator.paint.draw.photo.ui.activity

import ad.sdk.core.AdMediationManager
import ads.AdmobNativeAd
import ads.AppOpenAds
import ads.FallbackNativeAd
import ad.sdk.core.InitState
import ads.NativeAd
import ai.art.generator.paint.draw.photo.BaseApplication
import ai.art.generator.paint.draw.photo.model.FilterImageResultBean
import ai.art.generator.paint.draw.photo.model.ImageResultBean
import ai.art.generator.paint.draw.photo.model.InspirationSubBean
import ai.art.generator.paint.draw.photo.model.LoadBannerEvent
import ai.art.generator.paint.draw.photo.model.MundoBean
import ai.art.generator.paint.draw.photo.model.RefreshGuideEvent
import ai.art.generator.paint.draw.photo.model.UpdateTabEvent
import ai.art.generator.paint.draw.photo.constants.MundoFunc
import ai.art.generator.paint.draw.photo.ui.view.MainBottomNavigationView
import ai.art.generator.paint.draw.photo.R
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import base.AdInitCallback
import app.ui.base.BaseBindingActivity
import app.ui.base.ReEntryDialogAction
import app.ui.base.ResultDispatcher
import app.ui.base.PurchaseStateObserver
import app.ui.base.ReEntryDialogAction2
import app.ui.base.NoOpAction
import billing.BillingStore
import callback.RemoteConfigCallback
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import config.RemoteConfigManager
import app.ui.binding.MainActivityBinding
import app.ui.binding.BannerItemBinding
import app.generator.callbacks.CreateFragment
import app.generator.callbacks.FilterFragment
import app.generator.callbacks.SwapStyleFragment
import listener.RemoteConfigCompleteListener
import loader.NativeAdLoader
import manager.AdConfigProvider
import app.ads.AdManager
import manager.NativeAdListener
import openad.OpenAdHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.Subscribe
import app.ads3.Mediation as AdPlatform
import result.BillingResultCallback
import billing.BillingStore as SubscriptionState
import tab.BottomTab
import app.util.openMundoTool
import app.util.startFilterResult
import app.util.startResult
import app.util.AppUtils
import app.util.AnalyticsLogger
import app.viewmodel.MainViewModel
import app.viewmodel.GlobalViewModel

class MainActivity : BaseBindingActivity<MainActivityBinding>() {

    /**
     * Tab fragments stay null until their tab is first shown, then are kept and toggled with
     * show/hide so each one keeps its state; after recreation they are read back from the saved
     * bundle in onCreate.
     */
    private var generateFragment: CreateFragment? = null
    private var refaceFragment: SwapStyleFragment? = null
    private var filterFragment: FilterFragment? = null
    /**
     * Kept so onPause and onResume can tell whether the exit sheet holding the native ad is on
     * screen.
     */
    private var bottomSheetDialog: BottomSheetDialog? = null
    /**
     * Set to true by initAdManager; nothing in this class resets it.
     */
    var adsInitialized = false
    var exitDialogShown = false
    private val viewModel: MainViewModel by viewModels()
    /**
     * Both launchers are registered in property initializers, so registration happens during
     * construction, before the activity reaches STARTED as registerForActivityResult requires.
     */
    private val billingLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), BillingResultCallback(this, 0))
    val notificationLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ResultDispatcher(this, 0))

    // Binds activity_main, failing fast when a required view is missing.
    override fun inflateBinding(): MainActivityBinding {
        // Inflated with no parent; the return casts this root to ConstraintLayout, so the layout's
        // root must be one.
        val view = layoutInflater.inflate(R.layout.activity_main, null, false)
        val navView = ViewBindings.findChildViewById<MainBottomNavigationView>(view, R.id.bottom_navigation)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.bottom_navigation))
        val flContainer = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_container)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.fl_container))
        val toolbarView = ViewBindings.findChildViewById<View>(view, R.id.main_toolbar)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.main_toolbar))
        // ivLogo is only checked for presence and is not stored in the binding.
        ViewBindings.findChildViewById<ImageView>(toolbarView, R.id.ivLogo)
            ?: throw NullPointerException("Missing required view with ID: " + toolbarView.resources.getResourceName(R.id.ivLogo))
        val imageOne = ViewBindings.findChildViewById<ImageView>(toolbarView, R.id.right_icon1)
            ?: throw NullPointerException("Missing required view with ID: " + toolbarView.resources.getResourceName(R.id.right_icon1))
        val imageTwo = ViewBindings.findChildViewById<ImageView>(toolbarView, R.id.right_icon2)
            ?: throw NullPointerException("Missing required view with ID: " + toolbarView.resources.getResourceName(R.id.right_icon2))
        // The toolbar binding carries only the two right-hand icons, which initViews reaches as
        // imageOne and imageTwo.
        val mainToolbar = BannerItemBinding(toolbarView as ConstraintLayout, imageOne, imageTwo)
        // mask1 and mask2 are the two overlay layouts passed after the toolbar binding.
        val contentLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.mask1)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.mask1))
        val bottomLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.mask2)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.mask2))
        return MainActivityBinding(view as ConstraintLayout, navView, flContainer, mainToolbar, contentLayout, bottomLayout)
    }

    override fun initViews() {
        binding.bannerContainer.apply {
            imageOne.setImageResource(R.drawable.ic_common_bg_settings)
            AppUtils.setSafeClickListener(imageOne) {
                startActivity(Intent(this@MainActivity, SettingActivity::class.java))
            }
            imageTwo.setImageResource(R.drawable.ic_home_vip)
            AppUtils.setSafeClickListener(imageTwo) {
                AnalyticsLogger.logFirebaseEvent(null, "main_pro_click")
                // SUBSCRIBE_ROUTE tags the entry point that opened BillingActivity: "Homeicon"
                // here, and "FirstopenApp" for the first-launch paywall in onCreate.
                startActivity(Intent(this@MainActivity, BillingActivity::class.java).apply {
                    putExtra("SUBSCRIBE_ROUTE", "Homeicon")
                })
            }
        }

        // Every click, including an unlisted tab that only falls to the else branch, marks the tab
        // in the bar and then asks AdManager to show an interstitial, with NoOpAction passed as
        // the follow-up.
        binding.navView.bottomTabClickListener = {
            when (it) {
                BottomTab.TAB_GENERATE -> {
                    showGenerateTab()
                    AnalyticsLogger.logFirebaseEvent(null, "switch_to_generate")
                }
                BottomTab.TAB_REFACE -> showRefaceTab()
                BottomTab.TAB_FILTER -> showFilterTab()
                else -> {}
            }
            selectTab(it)
            AdManager.instance.showInterstitialOrNext(this, NoOpAction)
        }

    }

    /**
     * Routes on the integer extra extra_notification_from, which is -1 when absent. 4 opens the
     * generate tab and the generation result screen with source code 12; 6 only opens the swap
     * tab; 7 opens the filter tab and the filter result screen; 9 opens the generate tab and then
     * a tool; any other value falls back to the generate tab. It reads the activity's current
     * intent, which onNewIntent replaces first.
     */
    fun handleLaunchIntent() {
        val workId = intent.getIntExtra("extra_notification_from", -1)
        if (workId == 4) {
            AnalyticsLogger.logFirebaseEvent(null, "generate_loading_page_home_click_noti")
            showGenerateTab()
            selectTab(BottomTab.TAB_GENERATE)
            startResult(
                this@MainActivity,
                intent.getStringExtra("prompt"),
                intent.getStringExtra("proportion"),
                intent.getStringExtra("style"),
                intent.getStringExtra("styleDisplay"),
                intent.getStringExtra("strength"),
                intent.getStringExtra("filePath"),
                intent.getStringExtra("url"),
                intent.getStringExtra("requestId"),
                12
            )
        } else if (workId == 6) {
            AnalyticsLogger.logFirebaseEvent(null, "newpush_swap_click")
            showRefaceTab()
            selectTab(BottomTab.TAB_REFACE)
        } else if (workId == 7) {
            AnalyticsLogger.logFirebaseEvent(null, "filter_loading_page_home_click_noti")
            showFilterTab()
            selectTab(BottomTab.TAB_FILTER)
            // The fixed source tag tells the filter result screen it was reached from a
            // notification, and is_from_hotspot defaults to false.
            startFilterResult(
                this@MainActivity,
                intent.getStringExtra("proportion"),
                intent.getStringExtra("style"),
                intent.getStringExtra("cateId"),
                intent.getStringExtra("styleDisplay"),
                intent.getStringExtra("filePath"),
                intent.getStringExtra("url"),
                "from_filter_notice_or_dialog",
                intent.getStringExtra("requestId"),
                intent.getBooleanExtra("is_from_hotspot", false)
            )
        } else if (workId == 9) {
            showGenerateTab()
            selectTab(BottomTab.TAB_GENERATE)
            // A missing or non-numeric toolType gives null, so no tool opens. For example, "abc"
            // leaves the user on the generate tab only.
            val toolType = intent.getStringExtra("toolType")?.toIntOrNull()
            // Missing category and style ids become empty strings rather than null.
            val cateId = intent.getStringExtra("cateId") ?: ""
            val styleId = intent.getStringExtra("styleId") ?: ""
            if (toolType != null) {
                openMundoTool(
                    this,
                    MundoBean(
                        toolType,
                        cateId,
                        styleId = styleId
                    ),
                    false
                )
            }
        } else {
            showGenerateTab()
            selectTab(BottomTab.TAB_GENERATE)
        }
    }


    /**
     * Premium users get no ads. If mediation is already initialized, ads load now; otherwise an
     * AdInitCallback for this activity is left in the application's adConfigBackup. This method
     * also runs again on each LoadBannerEvent.
     */
    fun loadAdsIfNeeded() {
        if (AppUtils.isPremium(BillingStore)) return
        if (AdMediationManager.initState == InitState.INITIALIZED) {
            initAdManager()
        } else {
            BaseApplication.getInstance().adConfigBackup = AdInitCallback(this, 0)
        }
    }

    /**
     * The loader lives on the AdManager singleton, so it is created only when none exists and is
     * otherwise reused; onDestroy nulls it. Each call picks the provider's current platform,
     * reuses or builds that platform's native ad, wires its listener and extras, and loads it with
     * the configured native placement.
     */
    fun initAdManager() {
        adsInitialized = true
        val adManager = AdManager.instance
        if (adManager.nativeLoader == null) {
            adManager.nativeLoader = NativeAdLoader(this, AdConfigProvider.get().unitProvider).also {
                it.listener = NativeAdListener()
            }
        }
        // Cleared before every load so the shown flag only ever refers to the ad about to load.
        adManager.isNativeShown = false
        val loader = adManager.nativeLoader
        if (loader != null) {
            val config = AdConfigProvider.get()
            val unitProvider = loader.unitProvider
            val platform = unitProvider.currentPlatform()
            loader.currentPlatform = platform
            val unitId = unitProvider.unitId(platform)
            val nativeAd: NativeAd?
            if (TextUtils.isEmpty(unitId)) {
                nativeAd = null
            } else {
                // The ads map is a per-platform cache. A second call on ADMOB reloads the same ad
                // object instead of making a new one; any non-ADMOB platform gets
                // FallbackNativeAd.
                nativeAd = loader.ads[platform]
                    ?: if (platform == AdPlatform.ADMOB) {
                        AdmobNativeAd(loader.activity, unitId!!)
                    } else {
                        FallbackNativeAd(loader.activity, unitId!!)
                    }
                loader.ads[platform] = nativeAd
                nativeAd.listener = loader.listener
                // Extras are copied on every call, so repeated loads put the same keys again.
                for ((key, value) in loader.extras) {
                    nativeAd.putExtra(key, value)
                }
            }
            nativeAd?.load(config.nativePlacement, loader.currentPlatform)
        }
    }

    /**
     * On each finger-down, the generate fragment gets a chance to hide the keyboard. Any exception
     * from that is swallowed so the touch still reaches super.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        try {
            if (event != null && event.action == MotionEvent.ACTION_DOWN) {
                generateFragment?.hideKeyboardOnTouch(event)
            }
        } catch (ignored: Exception) { }
        return super.dispatchTouchEvent(event)
    }

    /**
     * Adds the filter fragment on first use, otherwise shows it, then hides the other two. Each
     * show or hide is its own committed transaction, and FragmentManager runs commits
     * asynchronously after this returns.
     */
    fun showFilterTab() {
        AnalyticsLogger.logFirebaseEvent(null, "filter_tab_show")
        filterFragment?.let {
            supportFragmentManager.beginTransaction().show(it).commit()
        } ?: run {
            filterFragment = FilterFragment()
            // The !! holds because the field was assigned on the line above on the same thread.
            supportFragmentManager.beginTransaction().add(R.id.fl_container, filterFragment!!)
                .commit()
        }
        refaceFragment?.let {
            supportFragmentManager.beginTransaction().hide(it).commit()
        }
        generateFragment?.let {
            supportFragmentManager.beginTransaction().hide(it).commit()
        }
    }

    /**
     * The guide overlays are revealed only when a generate fragment already exists and has a
     * prompt, so on first creation they keep their layout visibility. Switching to another tab
     * does not hide them; only onRefreshGuideEvent does.
     */
    fun showGenerateTab() {
        generateFragment?.let {
            if (it.hasPrompt()) {
                binding.clContent.visibility = View.VISIBLE
                binding.clBottom.visibility = View.VISIBLE
            }
        }
        AnalyticsLogger.logFirebaseEvent(null, "generate_tab_show")
        generateFragment?.let {
            supportFragmentManager.beginTransaction().show(it).commit()
        } ?: run {
            generateFragment = CreateFragment()
            supportFragmentManager.beginTransaction().add(R.id.fl_container, generateFragment!!)
                .commit()
        }
        refaceFragment?.let {
            supportFragmentManager.beginTransaction().hide(it).commit()
        }
        filterFragment?.let {
            supportFragmentManager.beginTransaction().hide(it).commit()
        }
    }

    /**
     * Same show-or-add, then hide-others pattern as the filter tab, but it logs no analytics
     * event.
     */
    fun showRefaceTab() {
        refaceFragment?.let {
            supportFragmentManager.beginTransaction().show(it).commit()
        } ?: SwapStyleFragment().also {
            refaceFragment = it
            supportFragmentManager.beginTransaction().add(R.id.fl_container, it).commit()
        }
        generateFragment?.let {
            supportFragmentManager.beginTransaction().hide(it).commit()
        }
        filterFragment?.let {
            supportFragmentManager.beginTransaction().hide(it).commit()
        }
    }

    /**
     * Updates only the bar's highlighted tab and switches no fragment, so every caller pairs it
     * with a show*Tab call.
     */
    fun selectTab(destination: BottomTab) {
        binding.navView.selectedTab = destination
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val isPremiumUser = AppUtils.isPremium(BillingStore)
        val adManager = AdManager.instance
        val nativeAdLoaded =
            if (isPremiumUser) false else adManager.nativeLoader?.let { it.ads[it.currentPlatform]?.isLoaded() } == true
        if (!nativeAdLoaded) {
            super.onBackPressed()
            return
        }
        val dialog = BottomSheetDialog(this)
        bottomSheetDialog = dialog
        val dialogView =
            LayoutInflater.from(this).inflate(R.layout.main_back_native_dialog, null)
        val adContainerView = ViewBindings.findChildViewById<FrameLayout>(dialogView, R.id.ad_container)
            ?: throw NullPointerException("Missing required view with ID: " + dialogView.resources.getResourceName(R.id.ad_container))
        val exitTv = ViewBindings.findChildViewById<TextView>(dialogView, R.id.exit_tv)
            ?: throw NullPointerException("Missing required view with ID: " + dialogView.resources.getResourceName(R.id.exit_tv))
        ViewBindings.findChildViewById<View>(dialogView, R.id.split_view)
            ?: throw NullPointerException("Missing required view with ID: " + dialogView.resources.getResourceName(R.id.split_view))
        // The sheet's ad container is handed to AdManager before the current ad is resumed and
        // before the sheet's content is set.
        AdManager.attachNativeContainer(adContainerView)
        adManager.nativeLoader?.let { it.ads[it.currentPlatform]?.resume() }
        dialog.setContentView(dialogView)
        AppUtils.setSafeClickListener(exitTv) {
            dialog.dismiss()
            finish()
        }
        dialog.setOnKeyListener { _, _, _ -> false }
        dialog.setOnCancelListener {  }
        dialog.show()
    }

    /**
     * MMKV is initialized before super.onCreate, so it is ready for any code that runs during it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        MMKV.initialize(this)
        super.onCreate(savedInstanceState)
        // showExitAd is inherited from the base activity and is cleared here.
        showExitAd = false
        AnalyticsLogger.logFirebaseEvent(null, "home_page_show")
        // Receives the events that onUpdateTabEvent forwards. Only the SWAP and AI_FILTER tool
        // types switch tabs, and only when that tab is not already selected; any other tool value
        // is ignored.
        viewModel.updateTabLiveData.observe(this) {
            it?.let {
                val currentTab = binding.navView.selectedTab
                val tool = it.toolType
                if (tool == MundoFunc.SWAP.value) {
                    if (currentTab != BottomTab.TAB_REFACE) {
                        selectTab(BottomTab.TAB_REFACE)
                        showRefaceTab()
                    }
                } else if (tool == MundoFunc.AI_FILTER.value) {
                    if (currentTab != BottomTab.TAB_FILTER) {
                        selectTab(BottomTab.TAB_FILTER)
                        showFilterTab()
                    }
                }
            }
        }
        EventBus.getDefault().register(this)
        // The upgrade flag is read with default false and cleared at once, so it triggers at most
        // one check. The dialog also needs pref_should_show_whats_new_dialog, which defaults to
        // true. Example: flag true and pref absent → dialog shows, and both keys end up false.
        val isFirstStartAfterUpgrade =
            MMKV.defaultMMKV().decodeBool("is_first_start_after_upgrade", false)
        if (isFirstStartAfterUpgrade) {
            MMKV.defaultMMKV().encode("is_first_start_after_upgrade", false)
        }
        if (isFirstStartAfterUpgrade && MMKV.defaultMMKV().decodeBool("pref_should_show_whats_new_dialog", true)) {
            var versionName = try {
                // A NameNotFoundException, or a null versionName, means no dialog, and the
                // what's-new pref stays true for a later upgrade.
                packageManager.getPackageInfo(packageName, 0).versionName
            } catch (e: PackageManager.NameNotFoundException) {
                null
            }
            if (versionName != null) {
                MMKV.defaultMMKV().encode("pref_should_show_whats_new_dialog", false)
                val v = LayoutInflater.from(this)
                    .inflate(R.layout.dialog_whats_new, null)
                val dialog = MaterialAlertDialogBuilder(this)
                    .setView(v)
                    .create()
                dialog.window?.setBackgroundDrawableResource(R.color.transparent)
                dialog.window?.setDimAmount(0.8f)
                // The width is the screen width minus 32 dp. For example, if dpToPx(32) is 96 px
                // on a 1080 px screen, the width is 984 px.
                dialog.window?.attributes?.width =
                    AppUtils.getScreenWidth() - AppUtils.dpToPx(32)
                val title = v.findViewById<TextView>(R.id.tv_title)
                val versionContent = v.findViewById<TextView>(R.id.btn_ok)
                title.text = getString(R.string.whats_new_title, versionName)
                AppUtils.setSafeClickListener(versionContent) {
                    dialog.dismiss()
                }
                dialog.show()
            }
        }
        // Remote config is fetched on every creation; the completion listener receives the
        // manager, this activity and the callback.
        val remoteConfigCallback = RemoteConfigCallback(this, 2)
        val remoteConfig = RemoteConfigManager.getInstance()
        remoteConfig.fetchConfig()
            .addOnCompleteListener(RemoteConfigCompleteListener(remoteConfig, this, remoteConfigCallback))
        //加载或者更新统一广告位
        loadAdsIfNeeded()
        // The interstitial is preloaded only for non-premium users when mediation is already
        // initialized; otherwise nothing is preloaded here.
        if (!AppUtils.isPremium(BillingStore) && AdMediationManager.initState == InitState.INITIALIZED) {
            AdManager.instance.loadInterstitial(this)
        }
        // observeForever is not tied to the lifecycle, so onDestroy removes the observer.
        // stateObserver is set during construction, so it is non-null here even though it is
        // declared at the end of the class.
        SubscriptionState.liveData.observeForever(stateObserver)
        // The first-launch paywall shows once to non-premium users, and the flag is written before
        // launch. Premium users, and any later launch, go to the app-open ad path instead, which
        // shows only when an ad is current.
        if (!AppUtils.isPremium(BillingStore) && !MMKV.defaultMMKV().decodeBool("pref_is_billing_showed", false)
        ) {
            MMKV.defaultMMKV().encode("pref_is_billing_showed", true)
            Intent(this@MainActivity,  BillingActivity::class.java).apply {
                putExtra("SUBSCRIBE_ROUTE", "FirstopenApp")
            }.let {
                billingLauncher.launch(it)
            }
        } else {
            OpenAdHelper.getInstance()
            AppOpenAds.current?.show(this, false)
        }
        // Keys match onSaveInstanceState. A missing or mismatched fragment casts to null, and that
        // tab then creates a new fragment the next time it is shown.
        if (savedInstanceState != null) {
            generateFragment = supportFragmentManager.getFragment(savedInstanceState, "key_generate_fragment") as? CreateFragment
            refaceFragment = supportFragmentManager.getFragment(savedInstanceState, "key_reface_fragment") as? SwapStyleFragment
            filterFragment = supportFragmentManager.getFragment(savedInstanceState, "key_filter_fragment") as? FilterFragment
        }
        // Preloads the loading GIF so its source bytes are in Glide's disk cache for later
        // screens.
        Glide.with(this)
            .asGif()
            .load(R.raw.loading_img)
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .preload()
        try {
            // A pending generation request is stored as JSON. When present, the view model
            // re-queries it by request_id and ReEntryDialogAction2 gets the result. Bad JSON, or a
            // JSON null that makes data null, throws into the catch, is printed, and startup
            // continues.
            var allData = MMKV.defaultMMKV().decodeString("pref_last_request_info")
            if (!allData.isNullOrEmpty()) {
                var data = Gson().fromJson(allData, ImageResultBean::class.java)
                viewModel.getRequestResult(data.request_id, ReEntryDialogAction2(this, data))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            // Same recovery for a pending filter request, handled by ReEntryDialogAction; a
            // failure here does not affect the generation check above.
            var allData = MMKV.defaultMMKV().decodeString("pref_filter_last_request_info")
            if (!allData.isNullOrEmpty()) {
                var data = Gson().fromJson(allData, FilterImageResultBean::class.java)
                viewModel.getFilterResult(data.request_id, ReEntryDialogAction(this, data))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        //处理从通知跳过来的
        if (savedInstanceState == null) {
            handleLaunchIntent()
        } else {
            // A recreation keeps the restored tab; the bottom bar follows the shown fragment.
            selectTab(if (refaceFragment?.isHidden == false) BottomTab.TAB_REFACE else if (filterFragment?.isHidden == false) BottomTab.TAB_FILTER else BottomTab.TAB_GENERATE)
        }
        //请求通知权限弹窗
        val openAppCount = MMKV.defaultMMKV().decodeInt("pref_open_app_count", 1)
        if (openAppCount <= 2) {
            MMKV.defaultMMKV().encode("pref_open_app_count", openAppCount + 1)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !AppUtils.hasNotificationPermission(
                    this
                ) && openAppCount == 2
            ) {
                AnalyticsLogger.logFirebaseEvent(null, "splash_guide_notifi_permission_show")
                val v = LayoutInflater.from(this)
                    .inflate(R.layout.dialog_enable_notice, null)
                // The dialog views are checked the same way as the main binding; desc, icon and
                // title are required but not used.
                val close = ViewBindings.findChildViewById<ImageView>(v, R.id.close)
                    ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.close))
                ViewBindings.findChildViewById<TextView>(v, R.id.desc)
                    ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.desc))
                val enable = ViewBindings.findChildViewById<TextView>(v, R.id.enable)
                    ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.enable))
                ViewBindings.findChildViewById<ImageView>(v, R.id.icon)
                    ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.icon))
                val notNow = ViewBindings.findChildViewById<TextView>(v, R.id.not_now)
                    ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.not_now))
                ViewBindings.findChildViewById<TextView>(v, R.id.title)
                    ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.title))
                val dialog = MaterialAlertDialogBuilder(this)
                    .setView(v)
                    .create()
                dialog.window?.setBackgroundDrawableResource(R.color.transparent)
                dialog.window?.setDimAmount(0.8f)
                dialog.window?.attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
                dialog.window?.attributes?.windowAnimations = R.style.BottomDialogAnimation
                dialog.window?.attributes?.apply {
                    gravity = Gravity.BOTTOM
                }
                AppUtils.setSafeClickListener(close) {
                    AnalyticsLogger.logFirebaseEvent(null, "splash_guide_notifi_permission_close_click")
                    dialog.dismiss()
                }
                AppUtils.setSafeClickListener(notNow) {
                    AnalyticsLogger.logFirebaseEvent(null, "splash_guide_notifi_permission_close_click")
                    dialog.dismiss()
                }
                AppUtils.setSafeClickListener(enable) {
                    AnalyticsLogger.logFirebaseEvent(null, "splash_guide_notifi_permission_setting_click")
                    dialog.dismiss()
                    // Opens this app's page in the system notification settings; the result
                    // returns through ResultDispatcher.
                    notificationLauncher.launch(
                        Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                            .putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
                    )
                }
                dialog.show()
            }
        }
    }

    /**
     * Removes the forever observer and the EventBus registration, destroys every cached native ad
     * and clears the map, then resets the shared AdManager fields. This way the next instance's
     * initAdManager builds a fresh loader and no released interstitial or rewarded ad stays
     * referenced.
     */
    override fun onDestroy() {
        super.onDestroy()
        SubscriptionState.liveData.removeObserver(stateObserver)
        EventBus.getDefault().unregister(this)
        val adManager = AdManager.instance
        adManager.nativeLoader?.let { loader ->
            for (platform in loader.ads.keys) {
                loader.ads[platform]?.destroy()
            }
            loader.ads.clear()
        }
        adManager.nativeLoader = null
        adManager.interstitialAd?.release()
        adManager.adListener = null
        adManager.interstitialAd = null
        adManager.adLoading = false
        adManager.rewardedAd?.release()
        adManager.rewardedAd = null
    }

    /**
     * Acts only when prompt and style id are both non-empty and a generate fragment exists. An
     * unknown style id leaves the selection as it is, but the method still scrolls, calls
     * applyPhoto("") and scrolls to the top. Example: styles a,b,c with 0 selected and id "c" →
     * index 2, and rows 0 and 2 are refreshed so the highlight moves.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventRefreshInspiration(event: InspirationSubBean) {
        val prompt = event.prompt
        val styleId = event.sty_id
        if (prompt.isNotEmpty() && styleId.isNotEmpty()) {
            generateFragment?.let {
                it.binding.enterPromptEt.setText(prompt)
                val adapter = it.chooseStyleAdapter
                val styleIds = adapter.styles.map { style -> style.s_id }
                val index = styleIds.indexOf(styleId)
                if (index != -1) {
                    val previousPosition = adapter.selectedIndex
                    adapter.selectedIndex = index
                    adapter.notifyItemChanged(previousPosition)
                    adapter.notifyItemChanged(adapter.selectedIndex)
                }
                it.scrollToSelectedStyle()
                it.applyPhoto("")
                it.binding.mainSv.scrollTo(0, 0)
            }
        }
    }

    /**
     * Goes through the same premium and initialization checks as at startup.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoadBannerEvent(event: LoadBannerEvent) {
        loadAdsIfNeeded()
    }

    /**
     * setIntent comes first because handleLaunchIntent reads the activity's intent property.
     * Extras 6 and 9 first run global view model work (style block or cache load) before routing.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        intent?.let {
            val workId = it.getIntExtra("extra_notification_from", -1)
            if (workId == 6) {
                GlobalViewModel.runStyleBlock(BaseApplication.globalViewModel(BaseApplication.getInstance()))
            } else if (workId == 9) {
                BaseApplication.globalViewModel(BaseApplication.getInstance()).loadCaches()
            }
        }
        handleLaunchIntent()
    }

    /**
     * The native ad is paused only when a non-premium user has the exit sheet open; onResume
     * mirrors this.
     */
    override fun onPause() {
        super.onPause()
        if (!AppUtils.isPremium(BillingStore)) {
            if (bottomSheetDialog?.isShowing == true) {
                AdManager.instance.nativeLoader?.let { it.ads[it.currentPlatform]?.pause() }
            }
        }
    }

    override fun onPostResume() {
        super.onPostResume()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshGuideEvent(event: RefreshGuideEvent) {
        val visibility = if (event.show) View.VISIBLE else View.GONE
        binding.clContent.visibility = visibility
        binding.clBottom.visibility = visibility
    }

    override fun onResume() {
        super.onResume()
        val adManager = AdManager.instance
        if (!AppUtils.isPremium(BillingStore)) {
            if (bottomSheetDialog?.isShowing == true) {
                adManager.nativeLoader?.let { it.ads[it.currentPlatform]?.resume() }
            }
        } else {
            // For premium users, any ad left in the shared loader is hidden on each resume.
            adManager.nativeLoader?.let { it.ads[it.currentPlatform]?.hide() }
        }

    }

    /**
     * Fragments are stored before super so they go into the saved bundle under the keys onCreate
     * reads back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        generateFragment?.let {
            supportFragmentManager.putFragment(outState, "key_generate_fragment", it)
        }
        refaceFragment?.let {
            supportFragmentManager.putFragment(outState, "key_reface_fragment", it)
        }
        filterFragment?.let {
            supportFragmentManager.putFragment(outState, "key_filter_fragment", it)
        }
        super.onSaveInstanceState(outState)
    }

    /**
     * Setting value needs the main thread, which ThreadMode.MAIN provides. The LiveData then
     * delivers to onCreate's observer while the activity is active.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateTabEvent(event: UpdateTabEvent) {
        viewModel.updateTabLiveData.value = event
    }

    /**
     * Observes the subscription state through SubscriptionState.liveData; it is added in onCreate
     * and removed in onDestroy.
     */
    private val stateObserver = PurchaseStateObserver(this)

}
