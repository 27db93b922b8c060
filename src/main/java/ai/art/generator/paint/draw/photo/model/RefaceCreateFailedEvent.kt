/*
 * Carries the context of a failed creation: a required source and status, plus optional category,
 * style and exception details.
 */
package ai.art.generator.paint.draw.photo.model

class RefaceCreateFailedEvent(
    val from: Int,
    val status: Int,
    val cateId: String = "",
    val cateName: String = "",
    val styleId: String = "",
    val isMore: Boolean = false,
    val exception: String = "",
    val isFromHotSpot: Boolean = false
)
