/*
 * Passes the result bean and its ID straight to the supplied callback, adding no logic of its own.
 */
package app.viewmodel

import ai.art.generator.paint.draw.photo.model.ImageResultBean

fun postResult(
    onResetUiFor2xState: (imageResultBean: ImageResultBean, curResultId: String) -> Unit,
    imageResultBean: ImageResultBean,
    curResultId: String
) {
    onResetUiFor2xState.invoke(imageResultBean, curResultId)
}
