/*
 * Wraps a single canvas proportion value held as a string.
 */
package ai.art.generator.paint.draw.photo.model

data class CanvasBean(
    val proportion: String
)
