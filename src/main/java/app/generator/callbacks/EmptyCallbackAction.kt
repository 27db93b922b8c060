package app.generator.callbacks

/**
 * A shared no-argument callback that does nothing when invoked.
 */
object EmptyCallbackAction : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
