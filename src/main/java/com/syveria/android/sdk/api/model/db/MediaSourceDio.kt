/*
 * Describes one playable media item as a Realm object filled from JSON, holding a direct URL, an
 * HLS URL, a thumbnail, a MIME type and a duration. toMediaSource hands these to the MediaSource
 * model unchanged, nulls included.
 */
package com.syveria.android.sdk.api.model.db

import com.google.gson.annotations.SerializedName
import com.syveria.android.sdk.api.model.MediaSource

import io.realm.RealmObject

open class MediaSourceDio : RealmObject() {

    @SerializedName("media_url")
    @JvmField var mediaUrl: String? = null

    /**
     * The JSON key duration lands in mediaDuration; it is nullable, so a missing duration stays
     * null rather than becoming 0.
     */
    @SerializedName("duration")
    @JvmField var mediaDuration: Long? = null

    @SerializedName("hls_url")
    @JvmField var hlsUrl: String? = null

    @SerializedName("thumb_url")
    @JvmField var thumbUrl: String? = null

    @SerializedName("mime_type")
    @JvmField var mimeType: String? = null


    fun getMediaUrl(): String? {
        return mediaUrl
    }

    fun setMediaUrl(mediaUrl: String?) {
        this.mediaUrl = mediaUrl
    }

    fun getThumbUrl(): String? {
        return thumbUrl
    }

    fun setThumbUrl(thumbUrl: String?) {
        this.thumbUrl = thumbUrl
    }

    fun getHlsUrl(): String? {
        return hlsUrl
    }

    fun setHlsUrl(hlsUrl: String?) {
        this.hlsUrl = hlsUrl
    }

    fun getMimeType(): String? {
        return mimeType
    }

    fun setMimeType(mimeType: String?) {
        this.mimeType = mimeType
    }

    fun getMediaDuration(): Long? {
        return mediaDuration
    }

    fun setMediaDuration(mediaDuration: Long?) {
        this.mediaDuration = mediaDuration
    }

    /**
     * Arguments are positional, so their order must match the MediaSource constructor: media URL,
     * thumb URL, HLS URL, MIME type, duration.
     */
    fun toMediaSource(): MediaSource {
        return MediaSource(mediaUrl, thumbUrl, hlsUrl, mimeType, mediaDuration)
    }
}
