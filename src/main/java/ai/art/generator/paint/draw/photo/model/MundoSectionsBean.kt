/*
 * Groups a numbered, named section with its ordered list of MundoBean items.
 */
package ai.art.generator.paint.draw.photo.model

data class MundoSectionsBean(
    val sectionId: Int = 0,
    val sectionName: String = "",
    val uptime: Int = 0,
    val resource: List<MundoBean> = listOf()
)
