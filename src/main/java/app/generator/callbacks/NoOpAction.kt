package app.generator.callbacks

import kotlin.jvm.functions.Function0

/**
 * No-op action, used as the follow-up of [PermissionRequestAction].
 */
object NoOpAction : Function0<Unit> {
    /**
     * Empty body: nothing runs after the interstitial.
     */
    override fun invoke() {}
}
