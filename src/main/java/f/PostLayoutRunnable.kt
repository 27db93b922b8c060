package f

import ai.art.generator.paint.draw.photo.ui.activity.AvatarSelectRoleActivity
import base.startContinuePulse

/** Posted after the role screen is laid out: pulses its Continue button through the screen's animatorSet ([startContinuePulse]). */
class PostLayoutRunnable(private val activity: AvatarSelectRoleActivity) : Runnable {
    override fun run() {
        activity.animatorSet = startContinuePulse(activity.binding.tvContinue)
    }
}
