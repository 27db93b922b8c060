/*
 * Swaps the stored photo record for a crop path with a new bean. It then keeps only the first ten
 * records the DAO lists and the crop files they reference. Errors are only printed.
 */
package app.viewmodel

import ai.art.generator.paint.draw.photo.model.CustomPhotoBean
import android.content.Context

suspend fun FilterImageCropActivityViewModel.DeleteOriginalPhotoCoroutine(
    cropPath: String, customPhotoBean: CustomPhotoBean, mContext: Context
) {
    try {
        repository.customPhotoDao().deleteCustomPhotoBeanThroughPath(cropPath)
        repository.customPhotoDao().addCustomPhotoBean(customPhotoBean)
        // A null list ends the call before any cleanup.
        val res = repository.customPhotoDao().getCustomPhotoBeanList() ?: return
        // 删除存储的照片
        deleteUnusedCropFiles(mContext, res.take(10))
        // 删除数据记录
        for (i in 10 until res.size) {
            repository.customPhotoDao().deleteCustomPhotoBeanThroughId(res[i].id)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }

}
