/*
 * A value holder for a media item's URLs and MIME type; only media_url is required.
 */
package com.syveria.android.sdk.api.model

data class Media(
    val hls_url: String?,
    val media_url: String,
    val mime_type: String?,
    val thumb_url: String?
)
