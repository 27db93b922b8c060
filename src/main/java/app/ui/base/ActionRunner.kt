package app.ui.base

import ai.art.generator.paint.draw.photo.ui.activity.ResultActivity
import ai.art.generator.paint.draw.photo.ui.activity.SwapFaceActivity
import app.util.createShakeLightAnimator as createFlashAnimator
import android.view.View
import com.tencent.mmkv.MMKV

/** Posted task; [kind] selects which action runs on [target]. */
class ActionRunner(private val target: Any, private val kind: Int) : Runnable {

    override fun run() {
        // Each kind casts target to its own type, so a kind and target mismatch throws
        // ClassCastException when the task runs. Any kind outside 0..9 needs a View.
        when (kind) {
            0 -> {
                // The isDestroyed check keeps the posted task from touching views of an activity
                // that ended before it ran.
                val activity = target as ResultActivity
                // Hide the result tips only once, then remember that they were shown
                if (!activity.isDestroyed && MMKV.defaultMMKV().x022("pref_result_tips_show", true)) {
                    activity.binding.tipsLayout.root.visibility = View.GONE
                    activity.binding.tipsMask.visibility = View.GONE
                    MMKV.defaultMMKV().c("pref_result_tips_show", false)
                }
            }
            1 -> {
                val activity = target as SwapFaceActivity
                val animator = createFlashAnimator(activity, activity.binding.cardSwap, activity.binding.flashView)
                // Stored on the activity before starting, so the activity keeps a reference to the
                // running animator.
                activity.flashAnimator = animator
                animator.start()
            }
            2 -> (target as androidx.appcompat.widget.Toolbar).invalidateMenu()
            3 -> (target as androidx.camera.core.impl.CameraStateRegistry.OnOpenAvailableListener).onOpenAvailable()
            4 -> androidx.profileinstaller.ProfileInstallerInitializer.x022(target as android.content.Context)
            5 -> androidx.room.MultiInstanceInvalidationClient.x022(target as androidx.room.MultiInstanceInvalidationClient)
            6 -> com.amazon.device.ads.DTBAdMRAIDBannerController.b(target as com.amazon.device.ads.DTBAdMRAIDBannerController)
            7 -> com.amazon.device.ads.DTBMetricsConfiguration.x011(target as com.amazon.device.ads.DTBMetricsConfiguration)
            8 -> com.applovin.exoplayer2.a.a_2.T(target as com.applovin.exoplayer2.a.a_2)
            9 -> com.applovin.exoplayer2.m.a.i_2.x011(target as com.applovin.exoplayer2.m.a.i_2)
            else -> io.bidmachine.rendering.utils.UiUtils.x022(target as android.view.View)
        }
    }

}
