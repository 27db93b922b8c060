/*
 * Holds the generic List<AvatarStyleBean> type, so Gson can parse the style JSON.
 */
package ai.art.generator.paint.draw.photo.ui.activity

import ai.art.generator.paint.draw.photo.model.AvatarStyleBean
import com.google.gson.reflect.TypeToken

class StyleListTypeToken : TypeToken<List<AvatarStyleBean>>() {

}
