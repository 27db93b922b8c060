/*
 * Describes one style by its id, its name, and its live and static preview URLs.
 */
package ai.art.generator.paint.draw.photo.model

data class FilterSubBean(
    val sty_id:String="",
    val styleName:String="",
    val livePreViewUrl:String="",
    val staticPreViewUrl:String="",
)
