package app.viewmodel

import android.content.Context
import kotlinx.coroutines.delay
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
            val builder = yd.p08g.p01z(context)
            builder.x077.add(yd.p07t(path))
            // Output goes to a "pic" subdirectory.
            builder.x022 = File(kotlin.jvm.internal.u_2.x077(context), "pic").path
            builder.x033 = 100
            builder.x044 = c8.p02z(path, 3)
            builder.x066 = CompressOption(0)
            builder.x055 = object : yd.p10j {
                override fun onStart() {
                }

                override fun x022(file: File) {
                    progress++
                }

                override fun x011() {
                    progress++
                }
            }
            builder.x011()

            // 等待压缩完成
            while (progress < 1) delay(100)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Runs even after an exception.
        onCompressCompleted?.invoke()
    }
}
