/*
 * Declares an empty class with no fields, so an instance carries no data beyond its type.
 */
package ai.art.generator.paint.draw.photo.model

class AdminStateUpdateEvent
