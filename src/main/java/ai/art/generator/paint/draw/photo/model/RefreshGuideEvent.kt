/*
 * Immutable event object holding a single required show flag.
 */
package ai.art.generator.paint.draw.photo.model

class RefreshGuideEvent(val show:Boolean)
