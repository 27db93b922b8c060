package app.generator.callbacks

/**
 * No-operation action
 */
object NoOpAction3 : () -> Unit {
    /**
     * Continuation for the interstitial after a filter click; nothing further runs.
     */
    override fun invoke() {
        // No-op
    }
}
