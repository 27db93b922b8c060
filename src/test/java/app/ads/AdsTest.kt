package app.ads

import ad.sdk.core.AdMediationManager
import ad.sdk.core.CommonPrefs
import ad.sdk.core.GoogleConsentHandler
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import ad.sdk.core.MaxConsentHandler
import ad.sdk.core.AdUnit
import ad.sdk.core.AppLovinRewardedAd
import ad.sdk.core.InitState
import ad.sdk.core.MaxInterstitialAdHolder
import ai.art.generator.paint.draw.photo.BaseApplication
import ai.art.generator.paint.draw.photo.constants.ModuleType
import ai.art.generator.paint.draw.photo.start.StartFlow
import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import ai.art.generator.paint.draw.photo.R
import app.adlist.AdSizeUtils
import app.adlist.NativeAdListAdapter
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adlist.AdPlacerSettings
import app.adlist.ConversationListAdHolder
import com.applovin.sdk.AppLovinPrivacySettings
import com.applovin.sdk.AppLovinSdkConfiguration
import nativead.AdHolder
import org.robolectric.shadows.ShadowDialog
import adsdk.GdprTool
import ai.art.generator.paint.draw.photo.ui.activity.SplashActivity
import androidx.appcompat.app.AlertDialog
import app.util.gateFilterWithAd
import app.ads3.AdConfig
import app.ads3.AdFormat
import app.ads3.Mediation
import billing.BillingStore
import com.android.billingclient.api.Purchase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    private val app get() = RuntimeEnvironment.getApplication() as BaseApplication
    private lateinit var activity: Activity

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    // A MAX interstitial is shown 100 ms after show is called.
    private fun idleShow() = shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)

    @Before
    fun setUp() {
        // The app's start ran the ad SDK start-up; no ad_sdk_config ships, so the test gives the
        // units the ids the config would.
        idle()
        AdConfig.adUnits["AAG_I_Click"] = AdUnit("AAG_I_Click", AdFormat.INTERSTITIAL, Mediation.MAX, "inter-unit", null)
        val rv = AdConfigs.moduleAdConfig(app, ModuleType.MODULE_GENERATE).adUnitName
        AdConfig.adUnits[rv] = AdUnit(rv, AdFormat.REWARDED, Mediation.MAX, "rewarded-unit", null)
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        resetAds()
    }

    // The ad manager and the list-ad supply are app-wide; screens run earlier may have used them.
    private fun resetAds() {
        AdManager.instance.interstitialAd?.release()
        AdManager.instance.interstitialAd = null
        AdManager.instance.adLoading = false
        ConversationListAdHolder.initialized = false
        ConversationListAdHolder.readyAds.clear()
    }

    @After
    fun tearDown() {
        resetAds()
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(emptyMap())
        BillingStore.updatePurchases(emptyList())
        // Delivers the posted purchases, so the store's LiveData is not left with a pending post.
        idle()
        AdConfig.adUnits.clear()
    }

    @Test
    fun startUpInitializesAdMobThenMax() {
        assertEquals(InitState.INITIALIZED, AdMediationManager.initState)
        assertTrue(AdMediationManager.isInitialized(Mediation.MAX))
        assertTrue(AdMediationManager.isInitialized(Mediation.ADMOB))
    }

    @Test
    fun interstitialShowsThenIsCappedForTheInterval() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("common_inter_ad_interval_time" to 1L))
        val manager = AdManager.instance
        manager.loadInterstitial(activity)
        idle()
        val holder = manager.interstitialAd!!.interstitialAdsByMediation[Mediation.MAX] as MaxInterstitialAdHolder
        var next = 0

        manager.showInterstitialOrNext(activity) { next++ }
        idleShow()
        val firstShown = holder.shownTime
        assertTrue(firstShown > 0)
        // The impression's revenue reached the ad LTV.
        assertTrue(app.getSharedPreferences("OxSDK_ad_ltv", Context.MODE_PRIVATE).getFloat("pref_key_ad_ltv", 0f) > 0f)
        // Closing the ad continued and loaded the next one.
        assertEquals(1, next)
        assertTrue(manager.interstitialAd!!.isLoaded())

        // Within the minute the ad is skipped and the flow goes straight on.
        manager.showInterstitialOrNext(activity) { next++ }
        idleShow()
        assertEquals(2, next)
        assertEquals(firstShown, holder.shownTime)

        // Once the minute has passed it shows again.
        val last = MMKV.defaultMMKV().decodeLong("pref_last_show_inter_time", 0L)
        MMKV.defaultMMKV().encode("pref_last_show_inter_time", last - 61)
        Thread.sleep(5)
        manager.showInterstitialOrNext(activity) { next++ }
        idleShow()
        assertEquals(3, next)
        assertTrue(holder.shownTime > firstShown)
    }

    @Test
    fun subscriberGetsNoInterstitial() {
        val manager = AdManager.instance
        manager.loadInterstitial(activity)
        idle()
        val holder = manager.interstitialAd!!.interstitialAdsByMediation[Mediation.MAX] as MaxInterstitialAdHolder
        BillingStore.updatePurchases(listOf(Purchase("""{"productId":"aigenerator_one_year_subnotrial","purchaseState":0}""", "")))
        var next = 0
        manager.showInterstitialOrNext(activity) { next++ }
        idleShow()
        assertEquals(1, next)
        assertEquals(0L, holder.shownTime)
    }

    @Test
    fun rewardEarnedLetsGenerationContinue() {
        val manager = AdManager.instance
        manager.loadGenerateAd(activity)
        idle()
        val host = manager.moduleAdManager!!
        assertTrue(host.isRewardAdReady())
        var earned = false
        var closed = false
        manager.adCloseListener = object : AdManager.AdCloseListener {
            override fun onAdClosed() {
                closed = true
            }

            override fun onAdFailed() {
                earned = true
            }
        }
        host.showRewardedAd(activity, "AAG_MDM_RV_Generate")
        idle()
        assertTrue(earned)
        assertTrue(closed)
    }

    @Test
    fun failedRewardedLoadRetriesWithBackoff() {
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = cm.activeNetworkInfo
        shadowOf(cm).setActiveNetworkInfo(null)
        val manager = AdManager.instance
        manager.loadGenerateAd(activity)
        idle()
        val host = manager.moduleAdManager!!
        val ad = host.adsByMediation[Mediation.MAX] as AppLovinRewardedAd
        // The load failed: not ready, and the first retry waits 2 s.
        assertFalse(host.isRewardAdReady())
        assertEquals(1, ad.retryCount)
        assertEquals("Ad load failed", ad.statusMessage)

        shadowOf(cm).setActiveNetworkInfo(network)
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)
        assertTrue(host.isRewardAdReady())
        assertEquals(0, ad.retryCount)
    }

    @Test
    fun listNativeAdsArePlacedAtTheFixedPositions() {
        for (name in ConversationListAdHolder.adLayoutIds) {
            AdConfig.adUnits[name] = AdUnit(name, AdFormat.NATIVE, Mediation.MAX, "native-$name", null)
        }
        // The splash preloads the list natives; each arrives on the main thread.
        ConversationListAdHolder.initialize()
        idle()
        assertEquals(3, ConversationListAdHolder.readyAds.size)

        // A filter list of 10 items wrapped as FilterFragment wraps it: ad slots at 0, 3 and 6.
        val content = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(TextView(parent.context)) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                (holder.itemView as TextView).text = "item $position"
            }

            override fun getItemCount() = 10
        }
        val adapter = NativeAdListAdapter(AdPlacerSettings().apply {
            listOf(0, 3, 6).forEach { addFixedPosition(it) }
            placementNames = hashMapOf(0 to "AAG_MDM_NB_listR_AF", 3 to "AAG_MDM_NB_listY_AF", 6 to "AAG_MDM_NB_listB_AF")
        }, content, false).apply {
            positionMapper.adSize = AdSizeUtils.AdSize2(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        val list = RecyclerView(activity)
        list.layoutManager = LinearLayoutManager(activity)
        list.adapter = adapter
        activity.setContentView(list, ViewGroup.LayoutParams(1080, 4000))
        // Drawn rows report the visible range 100 ms later; the ads are then placed and drawn.
        repeat(3) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 4000)
            list.viewTreeObserver.dispatchOnPreDraw()
            shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS)
        }

        assertEquals(13, adapter.itemCount)
        assertEquals(listOf(0, 3, 6), adapter.positionMapper.state.adPositions.toList())
        for (position in listOf(0, 3, 6)) {
            val row = list.findViewHolderForAdapterPosition(position) as NativeAdListAdapter.NativeAdViewHolder
            assertEquals("Sponsored", row.adContainer.findViewById<TextView>(R.id.ad_headline).text.toString())
        }
        assertEquals("item 2", (list.findViewHolderForAdapterPosition(4)!!.itemView as TextView).text.toString())
        // Each placed ad was replaced in the supply by a new load.
        idle()
        assertEquals(3, ConversationListAdHolder.readyAds.size)
    }

    @Test
    fun maxConsentChoiceIsSavedAndReadBack() {
        AppLovinSdkConfiguration.setConsentDialogStateForRegion(AppLovinSdkConfiguration.ConsentDialogState.APPLIES)
        try {
            CommonPrefs.prefs.edit().remove("gdpr_status").commit()
            val handler = MaxConsentHandler()
            var subjectToGdpr: Boolean? = null
            handler.showWithOptions(activity) { subjectToGdpr = it }
            assertEquals(true, subjectToGdpr)

            // No choice saved yet: the privacy dialog shows; accepting saves the choice.
            assertTrue(handler.show2(activity, false))
            StartFlow.tap(ShadowDialog.getLatestDialog().findViewById(R.id.oxsdk_consent_privacy_accept))
            assertEquals(1, CommonPrefs.prefs.getInt("gdpr_status", -1))
            assertTrue(AppLovinPrivacySettings.hasUserConsent(app))

            // The saved choice is read back: the dialog is not asked again.
            assertFalse(handler.show2(activity, false))

            // From the privacy settings the options show: personalised ads unticked and saved.
            assertTrue(handler.show2(activity, true))
            val options = ShadowDialog.getLatestDialog()
            StartFlow.tap(options.findViewById(R.id.oxsdk_consent_cb))
            StartFlow.tap(options.findViewById(R.id.oxsdk_consent_save))
            assertEquals(0, CommonPrefs.prefs.getInt("gdpr_status", -1))
            assertFalse(AppLovinPrivacySettings.hasUserConsent(app))
        } finally {
            AppLovinSdkConfiguration.setConsentDialogStateForRegion(AppLovinSdkConfiguration.ConsentDialogState.UNKNOWN)
        }
    }

    @Test
    fun umpConsentIsObtainedAndKept() {
        ConsentInformation.setRegionRequiresConsent(true)
        try {
            val handler = GoogleConsentHandler()
            var subjectToGdpr: Boolean? = null
            handler.showWithOptions(activity) { subjectToGdpr = it }
            idle()
            assertEquals(true, subjectToGdpr)

            // Consent is required: the form shows and is answered.
            assertTrue(handler.show2(activity, false))
            idle()
            assertFalse(handler.isShowing)
            val info = UserMessagingPlatform.getConsentInformation(app)
            assertEquals(ConsentInformation.ConsentStatus.OBTAINED, info.consentStatus)
            assertTrue(info.canRequestAds())
            // The obtained status is kept: the form is not asked for again.
            assertFalse(handler.show2(activity, false))
        } finally {
            ConsentInformation.setRegionRequiresConsent(false)
        }
    }

    @Test
    fun rewardedGateFallsBackToNoAdsPopupThenContinuesOnReward() {
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = cm.activeNetworkInfo
        // Offline the rewarded ad fails to load: the gate offers Pro or another try, and the
        // filter does not run.
        shadowOf(cm).setActiveNetworkInfo(null)
        AdManager.instance.loadGenerateAd(activity)
        idle()
        var generated = 0
        gateFilterWithAd(activity, { generated++ }, 5)
        idle()
        val popup = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(popup.isShowing)
        assertEquals(0, generated)

        // Back online the retry loads the ad; "Try again" shows it and the earned reward lets the
        // filter run.
        shadowOf(cm).setActiveNetworkInfo(network)
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)
        StartFlow.tap(popup.findViewById(R.id.dialog_bottom_tv)!!)
        idle()
        assertFalse(popup.isShowing)
        assertEquals(1, generated)
    }

    @Test
    fun consentFormShowsAtFirstStartWhenTheRegionRequiresIt() {
        // A first start with the UMP tool in a region that requires consent: no status saved.
        ConsentInformation.setRegionRequiresConsent(true)
        CommonPrefs.prefs.edit().putInt("gdpr_tool", GdprTool.GOOGLE.ordinal).commit()
        val info = UserMessagingPlatform.getConsentInformation(app)
        info.reset()
        try {
            // The start-up provider initializes WorkManager, which the splash schedules pushes on.
            app.contentResolver.acquireContentProviderClient("ai.art.generator.paint.draw.photo.mybaseprovider")?.close()
            // The splash asks before UMP has answered; the answer then brings up the form.
            Robolectric.buildActivity(SplashActivity::class.java).setup()
            idle()
            assertEquals(ConsentInformation.ConsentStatus.OBTAINED, info.consentStatus)
        } finally {
            ConsentInformation.setRegionRequiresConsent(false)
            CommonPrefs.prefs.edit().remove("gdpr_tool").commit()
            info.reset()
        }
    }
}
