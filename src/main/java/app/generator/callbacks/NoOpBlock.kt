/*
 * Does nothing when invoked; a ready-made empty action.
 */
package app.generator.callbacks


/**
 * No-op action.
 */
object NoOpBlock : () -> Unit {
    override fun invoke() {}
}
