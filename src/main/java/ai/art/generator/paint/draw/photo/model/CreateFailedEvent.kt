/*
 * Holds the details of a failed creation as read-only values; the optional strings default to
 * empty but may also be null.
 */
package ai.art.generator.paint.draw.photo.model

class CreateFailedEvent(
    val from: Int, val status: Int,
    val prompt: String? = "",
    val proportion: String? = "",
    val style: String? = "",
    val styleDisplay: String? = "",
    val strength: String? = "",
    val filePath: String? = "",
    val exception: String? = "",
)
