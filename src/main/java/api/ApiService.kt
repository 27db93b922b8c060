package api

import ai.art.generator.paint.draw.photo.model.ApiResponse
import ai.art.generator.paint.draw.photo.model.AvatarResultBean
import ai.art.generator.paint.draw.photo.model.CreatingAvatarBean
import ai.art.generator.paint.draw.photo.model.CreatingBean
import ai.art.generator.paint.draw.photo.model.FilterImageResultBean
import ai.art.generator.paint.draw.photo.model.ImageResultBean
import ai.art.generator.paint.draw.photo.model.RefaceCreatingBean
import com.google.gson.JsonObject
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The app's own server API (the feedback call goes to the feedback host). Catalogue calls answer
 * `{hashcode, <list>}` in `data`; each form is signed with an `md5` field by its caller.
 */
interface ApiService {
    @FormUrlEncoded
    @POST("api/v3/getStyleList")
    suspend fun getStyleList(@FieldMap map: Map<String, String>): ApiResponse<JsonObject>

    @FormUrlEncoded
    @POST("api/v3/getInspirationList")
    suspend fun getInspirationList(@FieldMap map: Map<String, String>): ApiResponse<JsonObject>

    @FormUrlEncoded
    @POST("api/v3/tips")
    suspend fun fetchPromptList(@FieldMap map: Map<String, String>): ApiResponse<JsonObject>

    @FormUrlEncoded
    @POST("api/v3/getFilterList")
    suspend fun getFilterList(@FieldMap map: Map<String, String>): ApiResponse<JsonObject>

    @FormUrlEncoded
    @POST("api/v3/reface/getRefaceCategoryList")
    suspend fun getRefaceCategoryList(@FieldMap map: Map<String, String>): ApiResponse<JsonObject>

    @FormUrlEncoded
    @POST("api/v3/home/maps")
    suspend fun fetchHomeMaps(@FieldMap map: Map<String, String>): ApiResponse<JsonObject>

    /** Text or photo to image; answers the request id to poll. */
    @POST("api/v3/create")
    suspend fun upload(@Body body: MultipartBody): ApiResponse<CreatingBean>

    @FormUrlEncoded
    @POST("api/v3/getResult")
    suspend fun getImageResult(@FieldMap map: Map<String, String>): ApiResponse<ImageResultBean>

    @POST("api/v3/filter/create")
    suspend fun createFilter(@Body body: MultipartBody): ApiResponse<CreatingBean>

    @FormUrlEncoded
    @POST("api/v3/filter/getResult")
    suspend fun getFilterResult(@FieldMap map: Map<String, String>): ApiResponse<FilterImageResultBean>

    /** Face swap answers at once, with the result URLs. */
    @POST("api/v3/reface/create")
    suspend fun createReface(@Body body: MultipartBody): ApiResponse<RefaceCreatingBean>

    @FormUrlEncoded
    @POST("api/v3/cancel")
    suspend fun cancelCreation(@FieldMap map: Map<String, String>): ApiResponse<Any>

    @FormUrlEncoded
    @POST("api/v3/noticeSub")
    suspend fun sendNoticeSub(@FieldMap map: Map<String, String>): ApiResponse<Any>

    @FormUrlEncoded
    @POST("api/v3/uploadDeviceId")
    suspend fun uploadDeviceId(@FieldMap map: Map<String, String>): ApiResponse<Any>

    @FormUrlEncoded
    @POST("api/v3/avatar/getStyleList")
    suspend fun getAvatarStyleList(@FieldMap map: Map<String, String>): ApiResponse<JsonObject>

    /** One photo of an avatar order. */
    @POST("api/v3/avatar/upload")
    suspend fun uploadAvatarPhoto(@Body body: MultipartBody): ApiResponse<Any>

    /** Starts an order's avatars from its uploaded photos. */
    @FormUrlEncoded
    @POST("api/v3/avatar/create")
    suspend fun createAvatar(@FieldMap map: Map<String, String>): ApiResponse<CreatingAvatarBean>

    @FormUrlEncoded
    @POST("api/v3/avatar/getResult")
    suspend fun getAvatarResult(@FieldMap map: Map<String, String>): ApiResponse<AvatarResultBean>

    /** Sent as JSON to the feedback host. */
    @POST("feedback/upload")
    suspend fun uploadFeedback(@Body body: Map<String, @JvmSuppressWildcards Any?>): ApiResponse<Any>
}
