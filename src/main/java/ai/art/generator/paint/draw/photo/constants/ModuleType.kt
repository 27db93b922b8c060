/*
 * Lists the app's feature modules as plain enum values with no attached data.
 */
package ai.art.generator.paint.draw.photo.constants

enum class ModuleType {
    //文字生图，图生图
    MODULE_GENERATE,

    //AI Filter
    MODULE_FILTER,

    MODULE_SWAP,

    //Watermark
    MODULE_WATERMARK,

    MODULE_SWAP_FILTER_PRO
}
