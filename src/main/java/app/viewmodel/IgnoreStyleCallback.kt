/*
 * A style-result callback that does nothing with its argument.
 */
package app.viewmodel

import ai.art.generator.paint.draw.photo.model.StyleServerBean

object IgnoreStyleCallback : (StyleServerBean?) -> Unit {
    override fun invoke(result: StyleServerBean?) {

    }
}
