package app.generator.callbacks

/**
 * A no-argument callback object whose invoke intentionally does nothing.
 */
object EmptyDetailAction : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
