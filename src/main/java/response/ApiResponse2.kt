package response

import json.FieldKey

/**
 * json对象的包装类
 */
class ApiResponse2<T> {
    /**
     * Each field maps to a JSON key; the setters stay private.
     */
    @field:FieldKey("ret")
    var code = 0
        private set
    @field:FieldKey("data")
    private var data: T? = null
    @field:FieldKey("msg")
    var message: String? = null
        private set
}
