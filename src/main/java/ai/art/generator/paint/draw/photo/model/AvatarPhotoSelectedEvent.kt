/*
 * Carries one selected photo path; as a plain class, it compares by reference.
 */
package ai.art.generator.paint.draw.photo.model

class AvatarPhotoSelectedEvent(
    val path: String
)
