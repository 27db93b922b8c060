/*
 * Enum pairing each style function with a numeric value and a lowercase name.
 */
package ai.art.generator.paint.draw.photo.constants

enum class StyleFunc(val value: Int, val funcName: String) {
    LOGO(1, "logo"),
    SIGNATURE(2, "signature"),
    TATTOO(3, "tattoo");
}
