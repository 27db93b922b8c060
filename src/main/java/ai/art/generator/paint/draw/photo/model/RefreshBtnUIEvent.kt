/*
 * Empty class with no fields or members; only its type distinguishes instances.
 */
package ai.art.generator.paint.draw.photo.model

class RefreshBtnUIEvent
