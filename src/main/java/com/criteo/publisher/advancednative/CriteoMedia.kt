package com.criteo.publisher.advancednative

import androidx.annotation.Keep

import com.criteo.publisher.annotation.Internal
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.net.URL

/**
 * Model of an advanced native media, holding only the URL of its image.
 */
@Keep
@JsonClass(generateAdapter = true)
data class CriteoMedia(
    @Json(name = "imageUrl")
    @Internal("AdMob Adapter")
    val imageUrl: URL
) {
    companion object {
        @JvmStatic
        fun create(imageUrl: URL): CriteoMedia {
            return CriteoMedia(imageUrl)
        }
    }
}
