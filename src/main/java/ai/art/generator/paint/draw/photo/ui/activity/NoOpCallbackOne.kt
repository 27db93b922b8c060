/*
 * A () -> Unit implementation with an empty body, usable where nothing should happen.
 */
package ai.art.generator.paint.draw.photo.ui.activity

class NoOpCallbackOne : () -> Unit {
    override fun invoke() {
    }
}
