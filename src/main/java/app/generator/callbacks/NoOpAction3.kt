package app.generator.callbacks

/**
 * No-operation action
 */
object NoOpAction3 : app.function.Function0<Unit> {
    /**
     * Continuation for the interstitial after a filter click; nothing further runs.
     */
    override fun invoke() {
        // No-op
    }
}
