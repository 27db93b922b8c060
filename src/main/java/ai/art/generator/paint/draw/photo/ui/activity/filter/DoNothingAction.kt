/*
 * Callback that does nothing when invoked; usable wherever a () -> Unit is required.
 */
package ai.art.generator.paint.draw.photo.ui.activity.filter

object DoNothingAction : () -> Unit {

    override fun invoke() {
    }
}
