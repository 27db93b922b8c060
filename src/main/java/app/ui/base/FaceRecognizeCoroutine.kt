/*
 * Compresses a picked photo, counts the faces in it, then either hands the photo on for face
 * swapping or shows an error dialog. Luban writes the compressed copy into the app's pic
 * directory, and invoke polls until the listener reports. Face detection then runs on the IO
 * dispatcher, and its result is handled on the Main dispatcher. With exactly one face, the file
 * path is stored as JSON in MMKV, RefacePhotoSelectedEvent is posted and the activity finishes.
 * Zero or several faces log a failure and show a dialog, and any exception logs a failure and
 * clears the loading state.
 */
package app.ui.base

import org.greenrobot.eventbus.EventBus
import ai.art.generator.paint.draw.photo.R
import ai.art.generator.paint.draw.photo.model.RefacePhotoSelectedEvent
import ai.art.generator.paint.draw.photo.ui.activity.FaceRecognizeActivity
import android.app.Dialog
import app.util.showCommonDialog2
import app.util.AnalyticsLogger
import app.util.faceRecognition
import app.util.ImageShareUtils
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import app.filter.CompositeCallback
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import java.io.File

class FaceRecognizeCoroutine(
    private val imagePath: String,
    private val activity: FaceRecognizeActivity,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // Each onError or onSuccess adds one, so the wait loop ends after the first report,
            // whichever kind it is.
            var compressFinished = 0
            // Stays the original path when compression fails or reports a null file.
            var resultPath = imagePath
            val builder = Luban.with(activity)
            builder.load(imagePath)
            builder.setTargetDir(File(app.util.appStorageDir(activity), "pic").path)
            // Luban leaves files at or under this size, in KB, uncompressed.
            builder.ignoreBy(100)
            // The compressed file keeps the picked file's name.
            builder.setRenameListener(CompositeCallback(imagePath, 0))
            builder.setCompressListener(object : OnCompressListener {
                override fun onStart() {}

                override fun onError(index: Int, e: Throwable) {
                    compressFinished++
                }

                override fun onSuccess(index: Int, file: File?) {
                    compressFinished++
                    if (file != null) {
                        resultPath = file.path
                    }
                }
            })
            builder.launch()
            // Wait until the compressor has reported either a result or a failure
            while (compressFinished < 1) {
                // delay suspends instead of blocking, so the caller's thread is not held while
                // Luban works.
                delay(100L)
            }
            // Detection is given a URI, so the compressed file is turned into a share URI first.
            val uri = ImageShareUtils.getShareUri(activity, File(resultPath))
            val faces = withContext(Dispatchers.IO) { faceRecognition(activity, uri) }
            withContext(Dispatchers.Main) {
                val size = faces.size
                val path = resultPath
                activity.setLoading(false)
                // A count of 0 goes to the no-face dialog, 1 to the success path, and any larger
                // count to the too-many-faces dialog.
                if (size != 0) {
                    if (size != 1) {
                        AnalyticsLogger.logFirebaseEvent(null, "swap_face_detact_failed")
                        // The action gets the ref before the dialog exists; the ref is filled as
                        // soon as showCommonDialog2 returns.
                        val dialogRef = Ref.ObjectRef<Dialog>()
                        val action = DismissDialogHolderAction(dialogRef)
                        val dialog = showCommonDialog2(
                            activity,
                            R.string.there_are_too,
                            R.string.please_choose,
                            buttonCallback = action
                        )
                        dialogRef.element = dialog
                        dialog.setOnDismissListener(FaceRecognizeDismissListener(activity))
                    } else {
                        AnalyticsLogger.logFirebaseEvent(null, "swap_face_detact_succeed")
                        val file = File(app.util.appStorageDir(activity), "pic")
                        if (!file.exists()) {
                            file.mkdirs()
                        }
                        // Every success reuses this fixed file name in the pic directory.
                        val file1 = File(file, "swapRecognizeSuccess.jpeg")
                        File(path).renameTo(file1)
                        val list = listOf(file1.path)
                        // The path is stored as a one-element JSON array under
                        // pref_reface_select_file_path before the event is posted, so the value is
                        // already there when the event goes out.
                        val json = Gson().toJson(list)
                        MMKV.defaultMMKV().encode("pref_reface_select_file_path", json)
                        EventBus.getDefault().post(RefacePhotoSelectedEvent())
                        activity.finish()
                    }
                } else {
                    AnalyticsLogger.logFirebaseEvent(null, "swap_face_detact_failed")
                    val dialogRef = Ref.ObjectRef<Dialog>()
                    val dialog = showCommonDialog2(
                        activity,
                        R.string.could_not_detect,
                        buttonCallback = DismissDialogRefAction(dialogRef)
                    )
                    dialogRef.element = dialog
                    dialog.setOnDismissListener(FaceRecognizeFinishListener(activity))
                }
                // Runs after every outcome in this block, including after finish() on the success
                // path.
                activity.onRecognizeFinished()
            }
        } catch (e: Exception) {
            // Failures from compression, URI creation or detection all end here, and the loading
            // flag is reset on the Main dispatcher, as in the normal path.
            AnalyticsLogger.logFirebaseEvent(null, "swap_face_detact_failed")
            withContext(Dispatchers.Main) {
                activity.setLoading(false)
            }
            e.printStackTrace()
        }
    }
}
