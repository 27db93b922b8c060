package app.generator.callbacks

/**
 * Zero-argument action whose invocation has no effect.
 */
object EmptyCallbackAction : app.function.Function0<Unit> {
    override fun invoke() {
        // no-op
    }
}
