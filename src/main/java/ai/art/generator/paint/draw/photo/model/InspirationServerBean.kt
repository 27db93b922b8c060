/*
 * Server payload: a hashcode and the inspiration list as one string.
 */
package ai.art.generator.paint.draw.photo.model

data class InspirationServerBean(
    val hashcode: String = "",
    val inspirationList:String = ""
)
