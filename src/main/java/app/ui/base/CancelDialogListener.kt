/*
 * Pauses the currently selected banner ad when a dialog over MainActivity is cancelled.
 */
package app.ui.base

import app.ads.AdManager
import ai.art.generator.paint.draw.photo.ui.activity.MainActivity
import android.content.DialogInterface

class CancelDialogListener(
    private val activity: MainActivity
) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        try {
            if (!activity.isDestroyed) {
                // The registry can be null, and the current key may map to no loader; either case
                // skips the pause.
                val registry = AdManager.instance.bannerRegistry
                if (registry != null) {
                    val loader = registry.banners.get(registry.currentKey)
                    loader?.pause()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
