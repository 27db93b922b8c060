package app.ui.base

import ai.art.generator.paint.draw.photo.R
import ai.art.generator.paint.draw.photo.ui.activity.SwapFaceActivity
import ai.art.generator.paint.draw.photo.ui.activity.filter.FilterDetailActivity
import ad.sdk.core.AdAnalytics
import ad.sdk.core.AdMobBannerAd
import ad.sdk.core.AdSdkHolder
import ad.sdk.core.InitState
import ad.sdk.core.MaxSdkInitializer
import ad.sdk.core.MaxSdkInitializer.InitFinisher
import ad.sdk.core.NativeAdManager
import app.ads3.AdFormat
import app.ads3.Mediation
import app.util.setShouldOpenCameraSetting
import app.util.AppUtils
import app.util.PermissionRequester
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Display
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.camera.core.impl.DeferrableSurface
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.BaseAdView
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import io.bidmachine.media3.common.Player
import io.bidmachine.media3.common.text.CueGroup
import io.bidmachine.media3.common.util.ListenerSet
import io.bidmachine.media3.exoplayer.j_2
import io.bidmachine.media3.exoplayer.x_2
import java.io.File
import java.util.ArrayList

// kind selects the branch in callbacks that serve several sources
class MultiCallback(
    val target: Any,
    val kind: Int,
) : TabLayoutMediator.TabConfigurationStrategy, ActivityResultCallback<ActivityResult>, ub.p01z,
    CallbackToFutureAdapter.Resolver<Void>, OnPaidEventListener,
    AppLovinSdk.SdkInitializationListener, MaxAdRevenueListener,
    com.applovin.exoplayer2.c.i_2.a_2<com.applovin.exoplayer2.i.k_2>, com.applovin.exoplayer2.m.m_2.b_2.a_2,
    z8.p01z.p01z_2<f8.p01z>, Continuation<i8.v, Boolean>, ListenerSet.Event<Player.Listener> {

    /**
     * Every override casts target to the single type its caller pairs it with. Any other target
     * throws ClassCastException.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Void>): Any? = DeferrableSurface.x022(target as DeferrableSurface, completer)

    override fun onAdRevenuePaid(ad: MaxAd?) {
        AdAnalytics.trackMaxRevenue((target as NativeAdManager).adId,
            ad)
    }

    override fun onDefaultDisplayChanged(display: Display?) {
        com.applovin.exoplayer2.m.m_2.x011(target as com.applovin.exoplayer2.m.m_2, display)
    }

    override fun onPaidEvent(adValue: AdValue?) {
        val bannerAd = target as AdMobBannerAd
        val adView: BaseAdView? = bannerAd.adView
        // Falls back to "unknown" when there is no ad view or response info, so revenue is still
        // tracked. The adapter class name itself may still be null.
        val adapterName: String? = if (adView != null && adView.responseInfo != null) {
            adView.responseInfo!!.mediationAdapterClassName
        } else {
            "unknown"
        }
        AdAnalytics.trackAdmobRevenue(bannerAd.adUnitId,
            AdFormat.BANNER,
            adapterName,
            adValue, bannerAd.adId)
    }

    override fun onSdkInitialized(appLovinSdkConfiguration: AppLovinSdkConfiguration?) {
        (target as MaxSdkInitializer).state = InitState.INITIALIZED
        Log.i("OxAdSdk", " (MAX) initialize completed.")

        AdSdkHolder.initListener?.onInitialized(Mediation.MAX)
        // InitFinisher runs on the main thread, whichever thread delivered this callback.
        Handler(Looper.getMainLooper()).post(InitFinisher())
    }

    override fun releaseOutputBuffer(outputBuffer: com.applovin.exoplayer2.i.k_2) {
        com.applovin.exoplayer2.i.c_2.x011(target as com.applovin.exoplayer2.i.c_2, outputBuffer)
    }


    /**
     * Returns true only when the report was enqueued. A failed file delete is logged but still
     * counts as success.
     */
    override fun then(task: Task<i8.v>): Boolean {
        var enqueued = false
        if (task.isSuccessful()) {
            val result: i8.v = task.getResult()
            a2.t_2.x077.x044(
                "Crashlytics report successfully enqueued to DataTransport: " + result.x033(),
                null
            )
            // The report file is deleted only after a successful enqueue, so a failed enqueue
            // leaves it on disk.
            val reportFile: File = result.x022()
            if (reportFile.delete()) {
                a2.t_2.x077.x044(
                    "Deleted report file: " + reportFile.getPath(),
                    null
                )
            } else {
                a2.t_2.x077.e(
                    "Crashlytics could not delete report file: " + reportFile.getPath(),
                    null
                )
            }
            enqueued = true
        } else {
            a2.t_2.x077.e("Crashlytics report could not be enqueued to DataTransport", task.getException())
        }
        return enqueued
    }

    /**
     * Each tab gets its own indicator view. The tab whose position equals the activity's status
     * starts with bg_indicator1, and all others start with bg_indicator2.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val swapFaceActivity = target as SwapFaceActivity
        // The view is inflated with attachToRoot false because setCustomView does the attaching.
        tab.setCustomView(
            LayoutInflater.from(
                tab.view.context
            ).inflate(R.layout.custom_circle_indicator_layout, tab.view, false)
        )
        val customView = tab.customView?.findViewById<View>(
            R.id.indicator_view)
        if (position == swapFaceActivity.status) {
            customView?.setBackgroundResource(R.drawable.bg_indicator1)
        } else {
            customView?.setBackgroundResource(R.drawable.bg_indicator2)
        }
    }

    /**
     * The request and the granted list are ignored. onResult runs whatever the outcome, and
     * nothing happens if it is unset.
     */
    override fun x033(request: wd.p07t, list: ArrayList<String>) {
        (target as PermissionRequester).onResult?.invoke()
    }

    override fun x044(provider: z8.p02z<f8.p01z>) {
        val component = target as f8.p03x
        a2.t_2.x077.x044("Crashlytics native component now available.", null)

        // Gets the instance from the provider and stores it in the component's x022 holder.
        val nativeComponent: f8.p01z = provider.get()
        component.x022.set(nativeComponent)
    }

    override fun invoke(listener: Player.Listener) {
        // Kind 12 expects an x_2 target and kind 13 a j_2 target. Any other kind assumes target is
        // a CueGroup.
        when (kind) {
            12 -> j_2.x077(target as x_2, listener)
            13 -> j_2.x011(target as j_2, listener)
            else -> j_2.p03x.x033(target as CueGroup, listener)
        }
    }

    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            // For kind 1 the result itself is ignored, and only the current camera permission
            // matters. Without the permission nothing happens.
            1 -> {
                val filterDetailActivity = target as FilterDetailActivity
                if (AppUtils.hasCameraPermission(filterDetailActivity)) {
                    // The flag is cleared before launching because the permission is already held.
                    setShouldOpenCameraSetting(false)
                    filterDetailActivity.launchCamera(filterDetailActivity)
                }
            }

            else -> {
                // Other kinds treat target as a handler and pass the result through unchanged.
                val callback = target as (ActivityResult) -> Unit
                callback.invoke(result)
            }
        }
    }
}
