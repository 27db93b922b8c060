package app.generator.callbacks

/**
 * Stateless singleton callback that performs no work when called.
 */
object EmptyUnitAction : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
