/*
 * Gson fills this envelope from a server reply: a payload of type T, message text and an integer
 * code.
 */
package ai.art.generator.paint.draw.photo.model

import com.google.gson.annotations.SerializedName

class ApiResponse<T> {
    @SerializedName("data")
    var data: T? = null

    @SerializedName("msg")
    var msg: String? = null

    @SerializedName("ret")
    var ret: Int = 0
}
