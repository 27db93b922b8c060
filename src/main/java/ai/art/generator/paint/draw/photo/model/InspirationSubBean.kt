/*
 * Holds one entry's ids, style, prompt, preview URL and integer isVip value.
 */
package ai.art.generator.paint.draw.photo.model

data class InspirationSubBean(
    val insp_id: String = "",
    val style: String = "",
    val sty_id: String = "",
    val isVip: Int = 0,
    val prompt: String = "",
    val preViewUrl:String=""
)
