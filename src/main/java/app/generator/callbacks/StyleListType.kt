package app.generator.callbacks

import ai.art.generator.paint.draw.photo.model.StyleBean
import com.google.gson.reflect.TypeToken

/**
 * Captures the generic type `List<StyleBean>` at runtime.
 */
class StyleListType : TypeToken<List<StyleBean>>()
