/*
 * Empty callback for callers that must pass a function doing nothing.
 */
package ai.art.generator.paint.draw.photo.ui.activity

val RefaceDetailNoOpCallback: () -> Unit = { }
