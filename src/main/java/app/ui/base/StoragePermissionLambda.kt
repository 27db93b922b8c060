/*
 * Storage permission result callback for SwapResultActivity. When granted, it passes false to
 * setShouldOpenStorageSetting and saves a bitmap captured from resultLayoutTmp to the gallery with
 * SwapSaveResultAction as the callback. A denial does nothing here.
 */
package app.ui.base

import ai.art.generator.paint.draw.photo.ui.activity.SwapResultActivity
import app.util.getBitmapFromView as captureLayoutBitmap
import app.util.setShouldOpenStorageSetting
import app.util.ImageShareUtils

class StoragePermissionLambda(private val activity: SwapResultActivity) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        with(activity) {
            if (granted) {
                setShouldOpenStorageSetting(false)
                ImageShareUtils.saveBitmapToGallery(
                    this,
                    captureLayoutBitmap(this.binding.resultLayoutTmp),
                    SwapSaveResultAction(this)
                )
            }
        }
    }
}
