/*
 * Immutable filter style within a category, with names and live and static preview URLs.
 */
package ai.art.generator.paint.draw.photo.model

data class FilterPatternBean(
    val cateId: String = "",
    val cateName: String = "",
    val sty_id: String = "",
    val styleName: String = "",
    val livePreViewUrl: String = "",
    val staticPreViewUrl: String = ""
)
