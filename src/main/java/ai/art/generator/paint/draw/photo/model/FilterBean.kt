/*
 * Describes a filter category with its name, id and sub-filters, all defaulting to empty.
 */
package ai.art.generator.paint.draw.photo.model

data class FilterBean (
    val cateName: String = "",
    val cateId: String = "",
    val categoryList: List<FilterSubBean> = emptyList(),
)
