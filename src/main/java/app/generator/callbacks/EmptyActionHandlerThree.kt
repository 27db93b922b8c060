package app.generator.callbacks

/**
 * A third no-op callback.
 */
object EmptyActionHandlerThree : () -> Unit {
    /**
     * Stateless singleton; pass it where a callback is required and nothing should happen.
     */
    override fun invoke() = Unit
}
