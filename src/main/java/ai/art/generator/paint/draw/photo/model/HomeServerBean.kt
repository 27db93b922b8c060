/*
 * Pairs a hashcode with a home map held as one string.
 */
package ai.art.generator.paint.draw.photo.model

data class HomeServerBean(
    val hashcode: String = "",
    val homeMap: String = "",
)
