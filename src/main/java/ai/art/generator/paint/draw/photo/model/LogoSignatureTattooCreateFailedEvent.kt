/*
 * Holds a from code, a status code, an exception string and nullable request details. The string
 * fields default to empty text, so callers may pass only from and status.
 */
package ai.art.generator.paint.draw.photo.model

class LogoSignatureTattooCreateFailedEvent(
    val from: Int, val status: Int,
    val prompt: String? = "",
    val brandName: String? = "",
    val proportion: String? = "",
    val style: String? = "",
    val styleDisplay: String? = "",
    val strength: String? = "",
    val funcName: String? = "",
    val exception: String? = ""
)
