/*
 * Groups a category name and id with its sub-items, empty by default.
 */
package ai.art.generator.paint.draw.photo.model

data class InspirationBean(
    val category: String="",
    val cate_id: String = "",
    val categoryList:List<InspirationSubBean> = emptyList()
)
