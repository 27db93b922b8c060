package app.adlist

import ad.sdk.core.AdAnalytics
import ad.sdk.core.MaxBannerAd
import ad.sdk.core.UmpManager
import ai.art.generator.paint.draw.photo.ui.activity.AboutActivity
import ai.art.generator.paint.draw.photo.ui.activity.SplashActivity
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.camera.core.impl.LiveDataObservable
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import callback.AdSdkConfig
import com.applovin.exoplayer2.e.l_2
import com.applovin.exoplayer2.h.s_2
import com.applovin.exoplayer2.h.u_2
import com.applovin.exoplayer2.l.p_2
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import io.bidmachine.media3.common.Metadata
import io.bidmachine.media3.common.Player
import io.bidmachine.media3.common.util.ListenerSet
import io.bidmachine.media3.exoplayer.j_2
import io.bidmachine.media3.exoplayer.x_2
import java.io.IOException
import ui.longpress.LongPressCallback
import viewmodel.ActivityResultAction
import viewmodel.MainViewModel

/**
 * Shared callback; [tag] selects the behaviour where several interfaces share one method.
 */
class MultiCallback(val delegate: Any, val tag: Int) :
    ViewImpressionTracker.ScrollListener, LongPressCallback,
    AdSdkConfig, CallbackToFutureAdapter.Resolver<Any?>,
    InputConnectionCompat.OnCommitContentListener, MaxAdRevenueListener,
    p_2.a_2<Any?>, s_2.a_2, Continuation<Any?, Any?>, ActivityResultCallback<Any?>,
    ListenerSet.Event<Any?> {

    /**
     * The tag decides what the Task result feeds: 8 forwards it into a TaskCompletionSource, and
     * any other tag parses it as a registration Bundle.
     */
    override fun then(task: Task<Any?>): Any? {
        when (tag) {
            8 -> {
                (delegate as TaskCompletionSource<Any?>).let {
                    // trySet* is used so a source that is already completed ignores this result
                    // instead of throwing. A failed task with a null exception leaves the source
                    // unset.
                    if (task.isSuccessful) {
                        it.trySetResult(task.result)
                    } else task.exception?.let { ex -> it.trySetException(ex) }
                    return null
                }
            }

            else -> {
                // getResult rethrows an IOException failure as-is. A null Bundle is reported as
                // SERVICE_NOT_AVAILABLE rather than returning null.
                val result = task.getResult(IOException::class.java) as Bundle? ?: throw IOException(
                    "SERVICE_NOT_AVAILABLE"
                )

                return when {
                    // registration_id is checked first, so it wins when both keys are present.
                    result.getString("registration_id") != null -> result.getString("registration_id")
                    result.getString("unregistered") != null -> {
                        result.getString("unregistered")!!
                    }

                    else -> {
                        val error = result.getString("error")
                        when {
                            // The error code "RST" is renamed to INSTANCE_ID_RESET. Any other
                            // non-null error string becomes the exception message unchanged.
                            error == "RST" -> throw IOException("INSTANCE_ID_RESET")
                            error != null -> throw IOException(error)
                            else -> {
                                // The Throwable records the caller's stack trace alongside the
                                // unexpected Bundle.
                                Log.w(
                                    "FirebaseMessaging",
                                    "Unexpected response: $result",
                                    Throwable()
                                )
                                throw IOException("SERVICE_NOT_AVAILABLE")
                            }
                        }
                    }
                }
            }
        }
    }

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        return LiveDataObservable.x044(delegate as LiveDataObservable<*>, completer)
    }

    override fun onAdRevenuePaid(ad: MaxAd) {
        // Revenue is filed under the banner's own adId, with the MaxAd passed only as the revenue
        // source.
        AdAnalytics.trackMaxRevenue((delegate as MaxBannerAd).adId, ad)
    }

    override fun onCommitContent(
        inputContentInfo: InputContentInfoCompat?,
        flags: Int,
        opts: Bundle?
    ): Boolean {
        return InputConnectionCompat.x011(
            delegate as View,
            inputContentInfo,
            flags,
            opts
        )
    }

    override fun invoke() {
        UmpManager.getInstance(UmpManager.getDefault()).show(delegate as AboutActivity)
    }

    override fun onScrolled(firstVisibleIndex: Int, lastVisibleIndex: Int) {
        val adapter = delegate as SwapNativeAdListAdapter
        val firstVisible = firstVisibleIndex
        // This looks ahead by maxSpanCount past the last visible item, capped at the last
        // position. For example, last visible 10, span 3 and 12 items gives min(13, 11) = 11.
        val lastSpanVisible = Math.min(lastVisibleIndex + adapter.maxSpanCount, adapter.itemCount - 1)
        adapter.positionMapper.let {
            it.state.lastIndex = firstVisible
            it.state.nextIndex = lastSpanVisible
            // Mapper state is updated on every scroll. fillAds runs only when both ends are real
            // positions, so an empty list (itemCount 0 gives -1) fills nothing.
            if (firstVisible != -1 && lastSpanVisible != -1) it.fillAds()
        }
    }

    override fun onComplete() {
        (delegate as SplashActivity).loadAds()
    }

    override fun invoke(player: Any?) {
        // Any tag other than 6 or 11 takes the else branch, so the delegate must then be a
        // Metadata.
        when (tag) {
            6 -> {
                com.applovin.exoplayer2.a.a_2.U(
                    delegate as com.applovin.exoplayer2.a.b_2.a_2,
                    player as com.applovin.exoplayer2.a.b_2
                )
            }

            11 -> {
                j_2.q(delegate as x_2, player as Player.Listener)
            }

            else -> {
                j_2.p03x.x088(delegate as Metadata, player as Player.Listener)
            }
        }
    }
    override fun onActivityResult(result: Any?) {
        (delegate as MainViewModel).let { it.handleEvents(ActivityResultAction(it)) }
    }

    override fun createProgressiveMediaExtractor(): s_2 {
        return u_2.a_2.x011(delegate as l_2)
    }
}
