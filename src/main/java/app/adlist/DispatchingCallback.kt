package app.adlist

import ai.art.generator.paint.draw.photo.ui.activity.SwapFaceActivity
import ai.art.generator.paint.draw.photo.ui.activity.TakePhotoActivity
import ad.sdk.core.RewardedAdController2
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResultCallback
import androidx.arch.core.util.Function
import androidx.camera.core.CameraX
import androidx.camera.core.impl.utils.futures.Futures
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.constraintlayout.core.state.Interpolator
import androidx.constraintlayout.core.state.Transition
import com.applovin.exoplayer2.l.p_2
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.safedk.android.utils.Logger
import io.bidmachine.media3.common.AudioAttributes
import io.bidmachine.media3.common.Format
import io.bidmachine.media3.common.Player
import io.bidmachine.media3.common.util.ListenerSet
import io.bidmachine.media3.exoplayer.ExoPlayerImplInternal
import io.bidmachine.media3.exoplayer.analytics.AnalyticsListener
import io.bidmachine.media3.exoplayer.analytics.DefaultAnalyticsCollector
import io.bidmachine.media3.exoplayer.j_2
import io.bidmachine.media3.exoplayer.source.DefaultMediaSourceFactory
import io.bidmachine.media3.extractor.Extractor
import io.bidmachine.media3.extractor.ExtractorsFactory
import app.util.AdNavigator
import app.util.AppUtils
import reward.RewardInfo
import viewmodel.MainViewModel
import viewmodel.PermissionResultAction

/**
 * Shared callback; [tag] selects the behaviour where several interfaces share one method.
 */
class DispatchingCallback(val delegate: Any, val tag: Int) :
    ViewImpressionTracker.ScrollListener, ActivityResultCallback<Any?>, CallbackToFutureAdapter.Resolver<Any?>,
    Function<Any?, Any?>, Interpolator,
    OnUserEarnedRewardListener, p_2.a_2<Any?>, g8.p01z, ExoPlayerImplInternal.PlaybackInfoUpdateListener,
    ListenerSet.Event<Any?>, ExtractorsFactory {

    companion object {
        @JvmStatic
        fun safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(
            context: Context,
            intent: Intent?
        ) {
            // The call is logged before the null check, so a skipped start is still logged.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            // A null intent is dropped silently instead of reaching startActivity.
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }

    override fun apply(cameraX: Any?): Any? {
        return ProcessCameraProvider.x044(delegate as Context, cameraX as CameraX?)
    }

    override fun createExtractors(): Array<Extractor> {
        return DefaultMediaSourceFactory.x011(delegate as Format)
    }

    override fun createExtractors(uri: Uri, map: Map<String, List<String>>): Array<Extractor> {
        return io.bidmachine.media3.extractor.p02z.x011(this, uri, map)
    }

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        return Futures.x011(delegate as s7.a_2<*>, completer)
    }

    override fun getInterpolation(p0: Float): Float {
        return Transition.x066(delegate as String, p0)
    }

    override fun onPlaybackInfoUpdate(playbackInfoUpdate: ExoPlayerImplInternal.PlaybackInfoUpdate) {
        j_2.b(delegate as j_2, playbackInfoUpdate)
    }

    override fun onUserEarnedReward(rewardItem: RewardItem) {
        (delegate as RewardedAdController2).let {
            val info = RewardInfo()
            info.amount = rewardItem.amount
            info.type = rewardItem.type
            // This is null when there is no loaded ad or it has no response info. The remaining
            // reward fields are passed as fixed null/0/0.0 values.
            val mediation = it.rewardedAd?.responseInfo?.mediationAdapterClassName
            it.notifyReward(
                info,
                it.placement,
                it.adId,
                mediation,
                null,
                0,
                null,
                0.0
            )
        }
    }

    override fun onScrolled(firstVisibleIndex: Int, lastVisibleIndex: Int) {
        (delegate as AdListAdapter).let {
            val firstVisible = firstVisibleIndex
            // Lookahead here is the adapter's ad interval. For example, last visible 20, interval
            // 5 and 23 items gives min(25, 22) = 22.
            val lastSpanVisible = Math.min(lastVisibleIndex + it.adInterval, it.itemCount - 1)
            it.controller.let { mapper ->
                mapper.state.lastIndex = firstVisible
                mapper.state.nextIndex = lastSpanVisible
                // Skipped when either end is -1, for example on an empty adapter, where itemCount
                // - 1 is -1.
                if (firstVisible != -1 && lastSpanVisible != -1) mapper.fillAds()
            }
        }
    }

    override fun onActivityResult(result: Any?) {
        when (tag) {
            // Tag 1 ignores the result and re-checks the permission itself. It opens the camera
            // screen only when access is granted, clearing the open-settings flag first.
            1 -> {
                (delegate as SwapFaceActivity).let {
                    if (AppUtils.hasCameraPermission(it)) {
                        AdNavigator.setShouldOpenCameraSetting(false)
                        safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(
                            it,
                            Intent(it, TakePhotoActivity::class.java)
                        )
                    }
                }
            }

            else -> {
                (delegate as MainViewModel).let {
                    // The result may be null; it is passed on as a nullable Boolean.
                    it.handleEvents(PermissionResultAction(it, result as Boolean?))
                }
            }
        }
    }

    override fun x033(b: Bundle?) {
        (delegate as e8.p01z).x011.x033(b)
    }

    override fun invoke(player: Any?) {
        // Any tag other than 10 or 6 takes the else branch, so the delegate must then be an
        // EventTime.
        when (tag) {
            10 -> {
                j_2.n(delegate as AudioAttributes, player as Player.Listener)
            }

            6 -> {
                com.applovin.exoplayer2.a.a_2.i(
                    delegate as com.applovin.exoplayer2.a.b_2.a_2,
                    player as com.applovin.exoplayer2.a.b_2
                )
            }

            else -> {
                DefaultAnalyticsCollector.J(
                    delegate as AnalyticsListener.EventTime,
                    player as AnalyticsListener
                )
            }
        }
    }

}
