/*
 * Compresses one image into the filterCrop folder under app storage, then switches to the main
 * thread to hide the loading view, run the optional finish callback and cancel the activity's
 * compress job. run() starts the compressor, whose listener bumps a shared counter on success or
 * error. It then polls that counter every 100 ms until it is nonzero. The success and failure
 * paths do the same UI work, and only the failure path also prints the exception.
 */
package app.filter

import ai.art.generator.paint.draw.photo.ui.activity.filter.FilterImageCropActivity
import android.view.View
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import java.io.File
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener
import app.util.appStorageDir

class StartCompressCoroutine(private val activity: FilterImageCropActivity, private val path: String, private val onFinish: (() -> Unit)?) {

    suspend fun run() {
        try {
            // This counter is shared with the listener, and its mutable holder lets the callbacks
            // change the count that the polling loop reads.
            val numberOfFiles = Ref.IntRef()
            Luban.with(activity)
                .load(path)
                .setTargetDir(File(appStorageDir(activity), "filterCrop").path)
                .ignoreBy(100)
                .setRenameListener(CompositeCallback(path, 0))
                .setCompressListener(CompressProgressListener(numberOfFiles))
                .launch()
            // Wait until the compressor reports a result, whether success or failure
            while (numberOfFiles.element < 1) {
                // delay is a cancellation point, so cancelling the coroutine ends this wait with a
                // CancellationException, which the catch below also handles.
                delay(100)
            }
            withContext(Dispatchers.Main) {
                CompressFinishedCoroutine(activity, onFinish).invokeSuspend()
            }

        } catch (exception: Exception) {
            withContext(Dispatchers.Main) {
                CompressFailedCoroutine(activity, onFinish).invokeSuspend()
            }
            exception.printStackTrace()
        }
    }

    /**
     * Counts finished compressions, whether they succeed or fail, so the wait in run() ends either
     * way.
     */
    class CompressProgressListener(
        private val numberOfFiles: Ref.IntRef,
    ) : OnCompressListener {
        override fun onStart() {}
        override fun onError(index: Int, e: Throwable?) {
            numberOfFiles.element++
        }
        override fun onSuccess(index: Int, compressedFile: File?) {
            numberOfFiles.element++
        }
    }

    class CompressFinishedCoroutine(private val activity: FilterImageCropActivity, private val onFinish: (() -> Unit)?) {

        suspend fun invokeSuspend() {
            activity.binding.run {
                loadingView.visibility = View.GONE
            }
            onFinish?.invoke()
            activity.cancelCompressJob()
        }

    }

    class CompressFailedCoroutine(private val activity: FilterImageCropActivity, private val onFinish: (() -> Unit)?) {

        suspend fun invokeSuspend() {
            activity.binding.run {
                loadingView.visibility = View.GONE
            }
            onFinish?.invoke()
            activity.cancelCompressJob()
        }

    }

}
