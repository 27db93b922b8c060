/*
 * A single shared function object whose invoke takes no arguments and does nothing.
 */
package app.generator.callbacks

object EmptyAction : Function0<Unit> {
    override fun invoke() {}
}
