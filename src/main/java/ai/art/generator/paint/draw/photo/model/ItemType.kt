/*
 * Enum declaring six item kinds, whose ordinals follow the declaration order.
 */
package ai.art.generator.paint.draw.photo.model

enum class ItemType {
    GALLERY,
    CAMERA,
    CAR,
    MAN,
    GIRL,
    COUPLE,
}
