/*
 * Compresses one image with Luban into the app's pic directory and suspends until Luban reports a
 * result. The listener bumps a shared counter on success or error, and compress polls that counter
 * every 100 ms. onCompressCompleted runs afterwards, even when setting up the compression threw.
 */
package app.viewmodel

import android.content.Context
import app.util.appStorageDir
import kotlinx.coroutines.delay
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener
import java.io.File

/**
 * 压缩 path 指向的图片，结束后调用 onCompressCompleted
 */
class ImageCompressor(
    private val context: Context,
    private val path: String,
    private val onCompressCompleted: (() -> Unit)? = null
) {
    suspend fun compress() {
        try {
            var progress = 0
            val builder = Luban.with(context)
            builder.load(path)
            // Output goes to a "pic" subdirectory, under the photo's own name, so the compressed
            // file replaces the picked copy.
            builder.setTargetDir(File(appStorageDir(context), "pic").path)
            // Luban leaves images smaller than 100 KB uncompressed.
            builder.ignoreBy(100)
            builder.setRenameListener { File(path).name }
            builder.setCompressListener(object : OnCompressListener {
                override fun onStart() {
                }

                override fun onSuccess(index: Int, file: File) {
                    progress++
                }

                override fun onError(index: Int, e: Throwable) {
                    progress++
                }
            })
            builder.launch()

            // 等待压缩完成
            while (progress < 1) delay(100)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        onCompressCompleted?.invoke()
    }
}
