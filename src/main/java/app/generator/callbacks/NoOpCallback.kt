package app.generator.callbacks

import kotlin.jvm.functions.Function0

/**
 * No-op action, used as the follow-up of [GuidePageAction]'s interstitial.
 */
object NoOpCallback : Function0<Unit> {
    /**
     * Empty body: nothing follows the interstitial shown by GuidePageAction.
     */
    override fun invoke() {}
}
