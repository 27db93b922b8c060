/*
 * Marker class with no fields, so its type alone carries the meaning.
 */
package ai.art.generator.paint.draw.photo.model

class SwapRefreshBtnUIEvent
