/*
 * Has no fields, so an instance signals only through its type.
 */
package ai.art.generator.paint.draw.photo.model

class ObserverBillingEvent {
}
