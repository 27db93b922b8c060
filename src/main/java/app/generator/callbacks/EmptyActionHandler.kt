package app.generator.callbacks

/**
 * A no-op callback.
 */
object EmptyActionHandler : () -> Unit {
    /**
     * Stateless singleton for places that require a callback but need no action.
     */
    override fun invoke() = Unit
}
