package app.generator.callbacks


/**
 * No-op action, used as the follow-up of [GuidePageAction]'s interstitial.
 */
object NoOpCallback : () -> Unit {
    /**
     * Empty body: nothing follows the interstitial shown by GuidePageAction.
     */
    override fun invoke() {}
}
