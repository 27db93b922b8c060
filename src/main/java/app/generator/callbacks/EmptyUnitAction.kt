package app.generator.callbacks

/**
 * Continuation passed after the style dialog's interstitial; does nothing.
 */
object EmptyUnitAction : app.function.Function0<Unit> {
    override fun invoke() {
        // no-op
    }
}
