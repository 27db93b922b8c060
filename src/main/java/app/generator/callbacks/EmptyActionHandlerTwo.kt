package app.generator.callbacks

/**
 * Another no-op callback.
 */
object EmptyActionHandlerTwo : () -> Unit {
    /**
     * Stateless singleton; reusable wherever a do-nothing callback is required.
     */
    override fun invoke() = Unit
}
