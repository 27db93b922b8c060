/*
 * Receives the outcome of a bitmap crop. On success, it may start a view-model IO job that deletes
 * the original photo, then shows loading and starts the compress job. CropFinishAction turns the
 * gender choice into a label code, starts filter generation with the cropped path, and closes the
 * crop screen. On failure, it shows a short "failed" toast.
 */
package app.filter

import ai.art.generator.paint.draw.photo.R
import ai.art.generator.paint.draw.photo.model.CustomPhotoBean
import ai.art.generator.paint.draw.photo.ui.activity.filter.FilterImageCropActivity
import android.net.Uri
import android.view.View
import app.util.AppUtils
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.viewmodel.DeleteOriginalPhotoCoroutine
import app.viewmodel.FilterImageCropActivityViewModel
import com.yalantis.ucrop.callback.BitmapCropCallback
import app.util.startFilterGenerate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CropCallback(
    private val activity: FilterImageCropActivity,
    private val requestId: String,
) : BitmapCropCallback {

    override fun onBitmapCropped(resultUri: Uri, i: Int, i1: Int, i2: Int, i3: Int) {
        try {
            val path = resultUri.path
            // A null path from the result URI skips every step, so no loading view appears and no
            // job starts.
            if (path != null) {
                // The original photo is deleted only when imagePath does not contain
                // filterDemoTemp.
                if (!activity.imagePath.contains("filterDemoTemp")) {
                    val viewModel: FilterImageCropActivityViewModel = activity.filterViewModel
                    val bean = CustomPhotoBean(photosPath = path, proportion = requestId)
                    // The original path is read before the launch, so the delete job works on the
                    // path that was current when the crop finished.
                    val originalPath = activity.imagePath
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        viewModel.DeleteOriginalPhotoCoroutine(originalPath, bean, activity)
                    }
                }

                // The loading view and animation start before the job does. compressJob keeps the
                // job, which compresses the cropped photo and then runs finishAction.
                val finishAction = CropFinishAction(activity, requestId, path)
                activity.binding.loadingView.visibility = View.VISIBLE
                activity.startLoadingAnimation()
                // The job runs in lifecycleScope, so it ends with the activity. CropAndSaveAction
                // sets compressJob back to null before the next crop.
                activity.compressJob = activity.lifecycleScope.launch(Dispatchers.IO) {
                    StartCompressCoroutine(activity, path, finishAction).run()
                }
            }
        } catch (e: Exception) {
        }
    }

    override fun onCropFailure(throwable: Throwable) {
        AppUtils.showShortToast(activity, activity.getString(R.string.failed))
    }

    class CropFinishAction(
        private val activity: FilterImageCropActivity,
        private val requestId: String,
        private val path: String
    ) : () -> Unit {

        override fun invoke() {
            // The female choice is checked before the male one. With neither selected the code is 0.
            val label = when{
                activity.binding.layoutFemale.isSelected -> 1
                activity.binding.layoutMale.isSelected -> 2
                else -> 0
            }

            startFilterGenerate(
                activity,
                requestId,
                label,
                activity.filterStyleId,
                activity.filterCategoryId,
                activity.filterStyleDisplay,
                path,
                activity.isFromHotspot
            )
            // The activity is finished only after startFilterGenerate returns, so generation is
            // started before the crop screen closes.
            activity.finish()
        }
    }
}
