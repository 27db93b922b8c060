/*
 * A shared no-argument callback that does nothing when invoked.
 */
package app.ui.base

object NoOpAction : () -> Unit {
    override fun invoke() {}
}
