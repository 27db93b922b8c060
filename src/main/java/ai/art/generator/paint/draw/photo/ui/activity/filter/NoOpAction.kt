/*
 * Stateless singleton () -> Unit whose invoke returns at once without doing anything.
 */
package ai.art.generator.paint.draw.photo.ui.activity.filter

object NoOpAction : () -> Unit {

  override fun invoke() {
  }
}
