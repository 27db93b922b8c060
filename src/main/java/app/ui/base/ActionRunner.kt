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
        // ClassCastException when the task runs.
        when (kind) {
            0 -> {
                // The isDestroyed check keeps the posted task from touching views of an activity
                // that ended before it ran.
                val activity = target as ResultActivity
                // Hide the result tips only once, then remember that they were shown
                if (!activity.isDestroyed && MMKV.defaultMMKV().decodeBool("pref_result_tips_show", true)) {
                    activity.binding.panelInclude.root.visibility = View.GONE
                    activity.binding.tipsMask.visibility = View.GONE
                    MMKV.defaultMMKV().encode("pref_result_tips_show", false)
                }
            }
            1 -> {
                val activity = target as SwapFaceActivity
                val animator = createFlashAnimator(activity, activity.binding.cardContainer, activity.binding.previewImage)
                // Stored on the activity before starting, so the activity keeps a reference to the
                // running animator.
                activity.animatorSet = animator
                animator.start()
            }
        }
    }

}
