/*
 * Gives each function a fixed Int code, 1 through 8 in declaration order.
 */
package ai.art.generator.paint.draw.photo.constants

enum class MundoFunc(val value: Int) {

    //文字生图，图生图
    AI_PHOTO(1),

    SWAP(2),

    //AI Filter
    AI_FILTER(3),

    ENHANCE(4),

    COLORIZE(5),

    DESCRATCH(6),

    RETAKE(7),

    CREATION(8)

}
