package base

import ai.art.generator.paint.draw.photo.ui.activity.SelectAvatarTypeActivity

/** Posted once the avatar type is chosen: pulses its Continue button through the screen's animatorSet ([startContinuePulse]). */
class SelectAvatarPostRunnable(private val activity: SelectAvatarTypeActivity) : Runnable {
    override fun run() {
        activity.animatorSet = startContinuePulse(activity.binding.tvContinue)
    }
}
