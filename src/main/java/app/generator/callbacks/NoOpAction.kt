package app.generator.callbacks


/**
 * No-op action, used as the follow-up of [PermissionRequestAction].
 */
object NoOpAction : () -> Unit {
    /**
     * Empty body: nothing runs after the interstitial.
     */
    override fun invoke() {}
}
