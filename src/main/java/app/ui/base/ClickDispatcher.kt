/*
 * Routes clicks on two crop screens: kind 0 treats the target as ImageCropActivity, kind 1 as
 * FilterImageCropActivity, and other kinds ignore the click. On each screen the view id picks
 * either a 90-degree rotation or a confirm step, and other ids do nothing. Plain confirm saves the
 * crop as JPEG at quality 100 through CropResultCallback2, then asks the ad manager for an
 * interstitial. Filter confirm logs an event and passes a CropAndSaveAction to the feature gate.
 */
package app.ui.base

import ai.art.generator.paint.draw.photo.R
import ai.art.generator.paint.draw.photo.ui.activity.ImageCropActivity
import ai.art.generator.paint.draw.photo.ui.activity.filter.FilterImageCropActivity
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import app.ads.AdManager
import app.filter.CropAndSaveAction
import app.util.gateFeature
import app.util.AnalyticsLogger

class ClickDispatcher(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
        // The cast throws if target is not the activity type that matches kind.
        0 -> (target as ImageCropActivity).let { activity ->
        when (v.id) {
            R.id.rotate -> try {
                activity.gestureCropImageView.postRotate(90f)
            } catch (e: Exception) {
            }
            R.id.confirm -> {
                activity.binding.cropView.cropImageView.cropAndSaveImage(
                    Bitmap.CompressFormat.JPEG,
                    100,
                    CropResultCallback2(activity)
                )
                AdManager.instance.showInterstitialOrNext(activity, ImageCropActivity.PointsClickCallback)
            }

            else -> Unit
        }
    }
        1 -> (target as FilterImageCropActivity).let { activity ->
        when (v.id) {
            R.id.reselect_view -> try {
                activity.gestureCropImageView.postRotate(90f)
            } catch (e: Exception) {
            }
            R.id.confirm_view -> {
                // The selected canvas proportion is logged as the size and also given to the save
                // action.
                val canvasRatio =
                    activity.canvasBeans[activity.chooseCanvasAdapter.validSelectedIndex].proportion
                AnalyticsLogger.logFirebaseEvent(
                    Bundle().apply {
                        putString("type", activity.filterStyleDisplay)
                        putString("size", canvasRatio)
                    },
                    "filter_pic_generator_btn_click"
                )
                activity.onProUnlocked = CropAndSaveAction(activity, canvasRatio)
                gateFeature(activity, "AIFilter", 5, activity.onProUnlocked!!)
            }

            else -> Unit
        }
    }
        }
    }
}
