package ai.art.generator.paint.draw.photo.constants

/**
 * Declaration order sets each constant's ordinal, so reordering changes ordinal values.
 */
enum class AvatarType {
    PERSON,

    COUPLE,

    PET,

    // The older avatar flow (SelectAvatarType, PassPhotoGuide) names the pet kind.
    CAT,

    DOG
}
