/*
 * Style data from the server pairing a hashcode with style list text; only the list can be
 * changed.
 */
package ai.art.generator.paint.draw.photo.model

data class StyleServerBean(
    val hashcode: String = "",
    var styleList: String = ""
)
