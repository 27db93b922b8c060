/*
 * Immutable event object carrying one required, non-null prompt string.
 */
package ai.art.generator.paint.draw.photo.model

class RefreshPromptEvent(val prompt : String)
