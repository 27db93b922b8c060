package app.generator.callbacks

import ai.art.generator.paint.draw.photo.model.StyleBean
import w9.p01z

/**
 * Captures the generic type `List<StyleBean>` at runtime.
 */
class StyleListType : p01z<List<StyleBean>>()
