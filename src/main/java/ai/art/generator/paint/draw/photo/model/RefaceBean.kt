/*
 * One category record with its identity, an optional cover URL and RefaceSubBean resources.
 */
package ai.art.generator.paint.draw.photo.model

data class RefaceBean constructor(
    val cateName: String = "",
    val cateId: String = "",
    val coverPreviewUrl: String? = null,
    val resources: List<RefaceSubBean> = emptyList(),
    val uptime: Int = 0
)
