package base

import ai.art.generator.paint.draw.photo.ui.activity.SelectSexActivity

/** Posted once the gender is chosen: pulses its Continue button through the screen's animatorSet ([startContinuePulse]). */
class EnableContinueRunnable(private val activity: SelectSexActivity) : Runnable {
    override fun run() {
        activity.animatorSet = startContinuePulse(activity.binding.tvContinue)
    }
}
