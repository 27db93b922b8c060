/*
 * Plain holder, not a data class so it has no generated equals or copy, for a failed filter
 * creation's parameters, source, status and exception text.
 */
package ai.art.generator.paint.draw.photo.model

class FilterCreateFailedEvent(
    val from: Int,
    val status: Int,
    val prompt: String = "",
    val proportion: String = "",
    val selectedGender: Int = 0,
    val style: String = "",
    val cateId: String = "",
    val styleDisplay: String = "",
    val strength: String = "",
    val filePath: String = "",
    val exception: String = "",
    val isFromHotSpot: Boolean = false,
)
