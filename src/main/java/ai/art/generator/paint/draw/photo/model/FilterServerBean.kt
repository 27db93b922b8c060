/*
 * Pairs a hashcode with a filter list kept as a single string.
 */
package ai.art.generator.paint.draw.photo.model

data class FilterServerBean(
    val hashcode:String="",
    val filterList:String="",
)
