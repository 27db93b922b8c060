/*
 * Holds a feedback title and its answers; data-class equality compares the array by reference.
 */
package ai.art.generator.paint.draw.photo.model

data class FeedbackContentBean(
    var title: String = "",
    val answer: Array<String> = arrayOf(),
)
