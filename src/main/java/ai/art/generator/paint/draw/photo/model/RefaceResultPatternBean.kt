/*
 * Immutable record; isMore has no default and must always be passed.
 */
package ai.art.generator.paint.draw.photo.model

data class RefaceResultPatternBean(
    val cateId: String = "",
    val cateName: String = "",
    val sty_id: String ="",
    val previewUrl: String = "",
    val isMore: Boolean
)
