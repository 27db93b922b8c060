package app.viewmodel

import ai.art.generator.paint.draw.photo.BaseApplication
import ai.art.generator.paint.draw.photo.R
import android.app.Activity
import android.content.ContentValues
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.bumptech.glide.Glide
import ai.art.generator.paint.draw.photo.model.AvatarResultBean
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiService
import app.util.DeviceUid
import com.lorrivel.CipherUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

/** The avatar screens' view model: the results of an avatar order's generation. */
class AvatarViewModel : ViewModel() {

    /** Calls back on Main with the request's result, or null when it could not be had. */
    fun fetchAvatarResult(requestId: String, callback: (AvatarResultBean?) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) { fetchResult(this@AvatarViewModel, requestId, callback) }
    }

    /**
     * Downloads each avatar and adds it to the gallery (Pictures/<app name>); [callback] gets, on
     * Main, whether every one was saved.
     */
    fun saveAllAvatars(activity: Activity, urls: List<String>, callback: (Boolean) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            val saved = urls.count { url ->
                try {
                    val file = Glide.with(activity.applicationContext).downloadOnly().load(url).submit().get()
                    val values = ContentValues().apply {
                        put(MediaStore.Images.Media.DISPLAY_NAME, "avatar_${System.currentTimeMillis()}.png")
                        put(MediaStore.Images.Media.MIME_TYPE, "image/png")
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            put(MediaStore.Images.Media.RELATIVE_PATH,
                                Environment.DIRECTORY_PICTURES + "/" + activity.getString(R.string.app_name))
                        }
                    }
                    val resolver = activity.contentResolver
                    val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)!!
                    resolver.openOutputStream(uri)!!.use { out -> file.inputStream().use { it.copyTo(out) } }
                    true
                } catch (e: Exception) {
                    e.printStackTrace()
                    false
                }
            }
            withContext(Dispatchers.Main) { callback(urls.isNotEmpty() && saved == urls.size) }
        }
    }

    /** Stops the requests this view model still runs. */
    fun cancelRequests() {
        viewModelScope.coroutineContext.cancelChildren()
    }
}

/** One look at an avatar request, signed like the other result requests; [onResult] runs on Main. */
suspend fun fetchResult(viewModel: AvatarViewModel, requestId: String, onResult: (AvatarResultBean?) -> Unit) {
    val result = try {
        val uid = DeviceUid.getDefaultUid()
        val md5 = CipherUtils.md5((requestId + uid + CipherUtils.getCipherKeyFromJNI()).toByteArray(Charsets.UTF_8))
        BaseApplication.apiRetrofit.create(ApiService::class.java)
            .getAvatarResult(linkedMapOf("uid" to uid, "request_id" to requestId, "md5" to md5)).data
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
    withContext(Dispatchers.Main) { onResult(result) }
}

/**
 * Uploads an avatar order's photos one by one ([uploadProgress] gets the count done, on Main),
 * then starts its generation; [onStartGeneration] gets the request id, or null on any failure.
 */
suspend fun runUploadAndGenerate(
    viewModel: AvatarViewModel,
    orderId: String,
    freeType: Int,
    purchaseType: String,
    styleNum: Int,
    sex: Int,
    avatarNum: Int,
    photos: List<String>,
    productId: String,
    purchaseToken: String,
    uploadProgress: (Int) -> Unit,
    stypeId: Int,
    onStartGeneration: (String?) -> Unit
) {
    val requestId = try {
        val api = BaseApplication.apiRetrofit.create(ApiService::class.java)
        val uid = DeviceUid.getDefaultUid()
        val key = CipherUtils.getCipherKeyFromJNI()
        photos.forEachIndexed { index, path ->
            val file = File(path)
            val body = MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("orderId", orderId)
                .addFormDataPart("uid", uid)
                .addFormDataPart("md5", CipherUtils.md5((orderId + uid + key).toByteArray(Charsets.UTF_8)))
                .addFormDataPart("img", file.name, file.asRequestBody(MultipartBody.FORM))
                .build()
            if (api.uploadAvatarPhoto(body).ret != 200) throw IllegalStateException("upload refused")
            withContext(Dispatchers.Main) { uploadProgress(index + 1) }
        }
        // Signed like every form: the values in the order of their names, then the key.
        val fields = sortedMapOf(
            "avatarNum" to avatarNum.toString(), "orderId" to orderId, "productId" to productId,
            "purchaseToken" to purchaseToken, "purchaseType" to purchaseType, "sex" to sex.toString(),
            "styleId" to stypeId.toString(), "styleNum" to styleNum.toString(), "type" to freeType.toString(),
            "uid" to uid,
        )
        val md5 = CipherUtils.md5((fields.values.joinToString("") + key).toByteArray(Charsets.UTF_8))
        api.createAvatar(fields + ("md5" to md5)).data?.request_id?.takeIf { it.isNotEmpty() }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
    withContext(Dispatchers.Main) { onStartGeneration(requestId) }
}
