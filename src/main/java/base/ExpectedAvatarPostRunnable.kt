package base

import ai.art.generator.paint.draw.photo.ui.activity.ExpectedAvatarActivity

/** Posted when the expected-avatars page is laid out: pulses its Continue button through the screen's animatorSet ([startContinuePulse]). */
class ExpectedAvatarPostRunnable(private val activity: ExpectedAvatarActivity) : Runnable {
    override fun run() {
        activity.animatorSet = startContinuePulse(activity.binding.tvContinue)
    }
}
