/*
 * Defines an empty class whose instances carry no data.
 */
package ai.art.generator.paint.draw.photo.model

/**
 * As a plain class, instances compare equal only by identity.
 */
class ConsumableIapConsumedEvent
