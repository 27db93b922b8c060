/*
 * Three fixed gender values, in ordinal order FEMALE, MALE, OTHER.
 */
package ai.art.generator.paint.draw.photo.constants

enum class GenderType {
    FEMALE,

    MALE,

    OTHER
}
