/*
 * Holds a single text content string that defaults to empty.
 */
package ai.art.generator.paint.draw.photo.model

data class PromptBean(
    val content: String = ""
)
