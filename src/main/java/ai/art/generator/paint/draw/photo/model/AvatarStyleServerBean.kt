/*
 * Pairs a fixed hashcode with a replaceable styleList held as one string.
 */
package ai.art.generator.paint.draw.photo.model

data class AvatarStyleServerBean(
    val hashcode: String = "",
    var styleList: String = ""
)
