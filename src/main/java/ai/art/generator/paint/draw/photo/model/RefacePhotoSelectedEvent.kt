/*
 * Event with no fields, so its type alone carries the signal.
 */
package ai.art.generator.paint.draw.photo.model

class RefacePhotoSelectedEvent {
}
