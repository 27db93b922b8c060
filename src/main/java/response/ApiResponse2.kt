/*
 * Gson wrapper that maps ret to code and msg to message and keeps data private.
 */
package response

import com.google.gson.annotations.SerializedName

/**
 * json对象的包装类
 */
class ApiResponse2<T> {
    @field:SerializedName("ret")
    var code = 0
        private set
    @field:SerializedName("data")
    private var data: T? = null
    @field:SerializedName("msg")
    var message: String? = null
        private set
}
