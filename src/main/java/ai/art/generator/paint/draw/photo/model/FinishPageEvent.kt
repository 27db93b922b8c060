/*
 * An empty class with no fields or methods, so only its type distinguishes it.
 */
package ai.art.generator.paint.draw.photo.model

class FinishPageEvent
