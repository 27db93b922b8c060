/*
 * A zero-argument callback that returns immediately without touching any state when invoked.
 */
package ai.art.generator.paint.draw.photo.ui.activity

class NoOpCallbackThree : () -> Unit {
    override fun invoke() {
    }
}
