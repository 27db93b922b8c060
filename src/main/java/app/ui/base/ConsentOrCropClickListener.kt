/*
 * Routes clicks on the crop screen by view id: confirm crops and saves the image, reselect closes
 * the screen, and any other id does nothing.
 */
package app.ui.base

import ai.art.generator.paint.draw.photo.R
import ai.art.generator.paint.draw.photo.ui.activity.SwapImageCropActivity
import app.ads.AdManager
import android.graphics.Bitmap
import android.view.View

// Kind 0 handles the crop screen buttons
class ConsentOrCropClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            // Any kind other than 0 matches no branch, so the click is ignored.
            0 -> {
                val activity = target as SwapImageCropActivity
                val clickId = v.id
                if (clickId != R.id.confirm_view) {
                    if (clickId == R.id.reselect_view) activity.finish()
                    return
                }
                val b = activity.binding
                // Saves the crop as a JPEG at quality 100; CropResultCallback handles the outcome
                // when the crop finishes.
                b.cropView.cropImageView.cropAndSaveImage(
                    Bitmap.CompressFormat.JPEG,
                    100,
                    CropResultCallback(activity)
                )
                // The interstitial call is made right after the crop starts, without waiting for
                // its result.
                AdManager.instance.showInterstitialOrNext(activity, NoOpAction)
            }
        }
    }
}
