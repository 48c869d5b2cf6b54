/*
 * Converts a MediaSource into a new MediaSourceDio by copying its media URL, thumbnail URL, MIME
 * type and duration onto it.
 */
@file:JvmName("MediaSourceKt")

package com.syveria.android.sdk.api.model

import com.syveria.android.sdk.api.model.db.MediaSourceDio

fun MediaSource.toMediaSourceDio(): MediaSourceDio {
    return MediaSourceDio().apply {
        this.mediaUrl = this@toMediaSourceDio.mediaUrl
        this.thumbUrl = this@toMediaSourceDio.thumbUrl
        this.mimeType = this@toMediaSourceDio.mimeType
        this.mediaDuration = this@toMediaSourceDio.mediaDuration
    }
}
