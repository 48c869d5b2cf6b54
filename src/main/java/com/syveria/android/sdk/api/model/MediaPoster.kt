/*
 * Thumbnail and media URLs of a poster, null unless Gson finds the keys.
 */
package com.syveria.android.sdk.api.model

import com.google.gson.annotations.SerializedName

open class MediaPoster(
) {
    @SerializedName("thumb_url")
    var thumbUrl: String? = null

    @SerializedName("media_url")
    var mediaUrl: String? = null
}
