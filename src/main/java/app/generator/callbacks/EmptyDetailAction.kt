package app.generator.callbacks

/**
 * Continuation after the inspiration detail interstitial; does nothing.
 */
object EmptyDetailAction : app.function.Function0<Unit> {
    override fun invoke() {
        // no-op
    }
}
