package app.ui.base

import ai.art.generator.paint.draw.photo.ui.activity.AboutActivity
import android.view.Display
import android.view.View
import android.view.ViewConfiguration
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.camera.camera2.internal.compat.workaround.WaitForRepeatingRequestStart
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.util.Supplier
import app.ads.AdAnalytics
import app.ads.AdmobNativeAd
import app.ads3.AdFormat
import app.main.MainViewModel
import app.main.NavigationEvent
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.tencent.mmkv.MMKV
import io.bidmachine.AdProcessCallback
import io.bidmachine.Executable
import io.bidmachine.media3.common.Player
import io.bidmachine.media3.common.util.Consumer
import io.bidmachine.media3.common.util.ListenerSet
import io.bidmachine.media3.decoder.DecoderOutputBuffer
import io.bidmachine.media3.exoplayer.drm.DefaultDrmSession
import io.bidmachine.media3.exoplayer.drm.DrmSessionEventListener
import io.bidmachine.media3.exoplayer.video.VideoFrameReleaseHelper
import io.bidmachine.utils.BMError
import kotlin.jvm.internal.Ref
import ui.longpress.LongPressCallback

/**
 * Forwards each callback to the wrapped target, cast to the type that callback works on.
 */
class DelegatingCallback(private val target: Any) :
    LongPressCallback,
    OnFailureListener,
    CallbackToFutureAdapter.Resolver<Void>,
    Supplier<Int>,
    OnPaidEventListener,
    z8.p01z.p01z_2<l9.p01z>,
    Continuation<Any?, Any?>,
    SuccessContinuation<Any?, Any?>,
    ActivityResultCallback<ActivityResult>,
    Executable<AdProcessCallback>,
    ListenerSet.Event<Player.Listener>,
    Consumer<DrmSessionEventListener.EventDispatcher>,
    VideoFrameReleaseHelper.DisplayHelper.Listener,
    DecoderOutputBuffer.Owner<io.bidmachine.media3.extractor.text.cea.p01z.p03x> {

    /**
     * Every override casts target to the type it needs, so only the override that matches the
     * wrapped object can run; the others throw ClassCastException.
     */
    override fun accept(dispatcher: DrmSessionEventListener.EventDispatcher) {
        DefaultDrmSession.x022(target as Exception, dispatcher)
    }

    /**
     * The returned value becomes the future's debug tag.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Void>): Any? {
        return WaitForRepeatingRequestStart.x011(target as WaitForRepeatingRequestStart, completer)
    }

    override fun execute(callback: AdProcessCallback) {
        io.bidmachine.p02z.p04c.x022(target as BMError, callback)
    }

    /**
     * In pixels per second.
     */
    override fun get(): Int {
        return (target as ViewConfiguration).scaledMaximumFlingVelocity
    }

    override fun invoke(listener: Player.Listener) {
        io.bidmachine.media3.exoplayer.j_2.p03x.x022(target as io.bidmachine.media3.exoplayer.j_2.p03x, listener)
    }

    /**
     * The result is ignored, so any outcome, cancel included, leads to navigation.
     */
    override fun onActivityResult(result: ActivityResult) {
        val viewModel = target as MainViewModel
        viewModel.navigate(NavigationEvent(viewModel))
    }

    override fun onDefaultDisplayChanged(defaultDisplay: Display?) {
        VideoFrameReleaseHelper.x011(target as VideoFrameReleaseHelper, defaultDisplay)
    }

    /**
     * Only records that a failure happened; the exception itself is dropped.
     */
    override fun onFailure(e: Exception) {
        (target as Ref.BooleanRef).element = true
    }

    override fun onPaidEvent(adValue: AdValue) {
        val ad = target as AdmobNativeAd
        // When either the native ad or its response info is null, "unknown" is logged as the
        // adapter name.
        val adapterClassName = if (ad.nativeAd != null && ad.nativeAd?.responseInfo != null) {
            ad.nativeAd?.responseInfo?.mediationAdapterClassName
        } else {
            "unknown"
        }
        AdAnalytics.logPaidEvent(ad.context, AdFormat.NATIVE, adapterClassName, adValue, ad.adUnitId)
    }

    override fun releaseOutputBuffer(outputBuffer: io.bidmachine.media3.extractor.text.cea.p01z.p03x) {
        (target as io.bidmachine.media3.extractor.text.cea.p01z).releaseOutputBuffer(outputBuffer)
    }

    /**
     * Copies the task's outcome into target. A task that fails without an exception, such as a
     * cancelled one, leaves target unfinished.
     */
    override fun then(task: Task<Any?>): Any? {
        @Suppress("UNCHECKED_CAST")
        val source = target as TaskCompletionSource<Any?>
        if (task.isSuccessful) {
            source.setResult(task.result)
        } else if (task.exception != null) {
            source.setException(task.exception!!)
        }
        // The continuation's own result is unused.
        return null
    }

    override fun onLongPress() {
        val activity = target as AboutActivity
        // Falls back to an empty string when no token is stored.
        val uploadSuccessToken = MMKV.defaultMMKV().decodeString("pref_upload_success_token", "")
        // The text is made visible even when the token is empty.
        activity.binding.followingText.visibility = View.VISIBLE
        activity.binding.followingText.text = uploadSuccessToken
    }

    /**
     * Hands target to the provided instance as a subscriber before logging the registration.
     */
    override fun x044(provider: z8.p02z<l9.p01z>) {
        val subscriber = target as f8.p04c
        provider.get().x011(subscriber)
        a2.t_2.x077.x044("Registering RemoteConfig Rollouts subscriber", null)
    }

    /**
     * The incoming result is ignored; the task always completes with target.
     */
    override fun then(result: Any?): Task<Any?> {
        return Tasks.forResult<Any?>(target as com.google.firebase.remoteconfig.internal.p03x.p01z)
    }
}
