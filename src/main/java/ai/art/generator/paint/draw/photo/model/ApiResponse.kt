package ai.art.generator.paint.draw.photo.model

import r9.p02z

/**
 * Generic wrapper; data and msg are nullable, so check before use.
 */
class ApiResponse<T> {
    @p02z("data")
    var data: T? = null

    @p02z("msg")
    var msg: String? = null

    @p02z("ret")
    var ret: Int = 0
}
