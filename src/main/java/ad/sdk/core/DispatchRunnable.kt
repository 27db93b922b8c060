package ad.sdk.core

import android.app.Activity
import android.content.Context
import android.view.View
import com.amazon.device.ads.DtbOmSdkSessionManager
import com.applovin.mediation.adapter.listeners.MaxInterstitialAdapterListener
import com.applovin.mediation.adapters.ApplovinNativeInterstitialAdapter
import com.google.android.gms.common.util.BiConsumer
import com.google.firebase.remoteconfig.internal.p02z
import io.bidmachine.media3.exoplayer.DecoderReuseEvaluation
import io.bidmachine.media3.exoplayer.video.VideoRendererEventListener
import io.bidmachine.p09h
import omsdk.ObstructionPurpose

// Runnable that performs one of several stored calls, chosen by kind, with its three arguments.
class DispatchRunnable : Runnable {
    /**
     * Selects which call run() makes. 0–5 each map to one call, and any other value falls through
     * to the last branch.
     */
    val kind: Int
    val firstArg: Any?
    val secondArg: Any?
    val thirdArg: Any?

    constructor(secondArg: Any?, firstArg: Any?, thirdArg: Any?, kind: Int) {
        this.kind = kind
        this.firstArg = firstArg
        this.secondArg = secondArg
        this.thirdArg = thirdArg
    }

    /**
     * Always builds kind 3, with applicationId in firstArg, context in secondArg and
     * gateKeepersKey in thirdArg.
     */
    constructor(context: Context, applicationId: String, gateKeepersKey: String) {
        this.kind = 3
        this.firstArg = applicationId
        this.secondArg = context
        this.thirdArg = gateKeepersKey
    }

    override fun run() {
        // Each branch casts the arguments to the types it expects. Arguments built for another
        // kind throw ClassCastException here.
        when (kind) {
            0 -> RewardedAdController2.showRewardedAd(
                secondArg as RewardedAdController2,
                firstArg as String,
                thirdArg as Activity
            )
            1 -> DtbOmSdkSessionManager.x033(
                secondArg as DtbOmSdkSessionManager,
                firstArg as View,
                thirdArg as ObstructionPurpose
            )
            2 -> ApplovinNativeInterstitialAdapter.x011(
                secondArg as ApplovinNativeInterstitialAdapter,
                firstArg as MaxInterstitialAdapterListener,
                thirdArg as Activity
            )
            3 -> {
                val applicationId = firstArg as String
                val context = secondArg as Context
                val gateKeepersKey = thirdArg as String
                val settings = com.facebook.internal.d_2.x011()
                // An empty result leaves the stored preferences and the timestamp unchanged.
                if (settings.length() != 0) {
                    com.facebook.internal.d_2.x044(applicationId, settings)
                    context.getSharedPreferences(
                        "com.facebook.internal.preferences.APP_GATEKEEPERS",
                        0
                    ).edit().putString(gateKeepersKey, settings.toString()).apply()
                    com.facebook.internal.d_2.x055 = System.currentTimeMillis()
                }
                // These two calls run whether or not anything was stored, so the flag is always
                // reset to false.
                com.facebook.internal.d_2.x055()
                com.facebook.internal.d_2.x022.set(false)
            }
            4 -> {
                // The generic types are not checked at runtime; a mismatch surfaces only inside
                // accept.
                val consumer = secondArg as BiConsumer<String, p02z>
                val key = firstArg as String
                val valuesSet = thirdArg as p02z
                consumer.accept(key, valuesSet)
            }
            5 -> p09h.x011(
                secondArg as Context,
                firstArg as io.bidmachine.analytics.AnalyticsConfig,
                thirdArg as io.bidmachine.analytics.InitializeListener
            )
            else -> VideoRendererEventListener.EventDispatcher.x100(
                secondArg as VideoRendererEventListener.EventDispatcher,
                firstArg as io.bidmachine.media3.common.Format,
                thirdArg as DecoderReuseEvaluation
            )
        }
    }
}
