package app.generator.callbacks

import kotlin.jvm.functions.Function0

/**
 * No-op action.
 */
object NoOpBlock : Function0<Unit> {
    /**
     * Empty body: invoking it does nothing, however often it runs.
     */
    override fun invoke() {}
}
