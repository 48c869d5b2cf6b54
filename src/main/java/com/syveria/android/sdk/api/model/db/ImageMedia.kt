/*
 * Realm-stored pair of a full media URL and its thumbnail URL, read from the media_url and
 * thumb_url JSON keys, with plain accessors because @JvmField suppresses the generated ones.
 */
package com.syveria.android.sdk.api.model.db

import com.google.gson.annotations.SerializedName

import io.realm.RealmObject

open class ImageMedia : RealmObject() {

    @SerializedName("media_url")
    @JvmField var mediaUrl: String? = null

    @SerializedName("thumb_url")
    @JvmField var thumbUrl: String? = null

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
}
