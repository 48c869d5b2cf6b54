/*
 * Holds the URLs, MIME type and duration of one media item as parsed from JSON and makes it
 * Parcelable. writeToParcel writes the four strings, then a 0/1 flag, then the Long duration,
 * which is the same order the Parcel constructor reads them.
 */
package com.syveria.android.sdk.api.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * The class is open, but CREATOR always builds a plain MediaSource, so a subclass sent through a
 * parcel comes back as the base type with only these five fields.
 */
open class MediaSource(
    @SerializedName("media_url")
    var mediaUrl: String? = null,
    @SerializedName("thumb_url")
    var thumbUrl: String? = null,
    @SerializedName("hls_url")
    var hlsUrl: String? = null,
    @SerializedName("mime_type")
    var mimeType: String? = null,
    @SerializedName("duration")
    var mediaDuration: Long? = null
) : Parcelable {
    // The duration is preceded by a presence flag (0 = null, 1 = value follows)
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mediaUrl)
        parcel.writeString(thumbUrl)
        parcel.writeString(hlsUrl)
        parcel.writeString(mimeType)
        val mediaDuration = this.mediaDuration
        if (mediaDuration == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(mediaDuration)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MediaSource> {
        override fun createFromParcel(parcel: Parcel): MediaSource {
            return MediaSource(parcel)
        }

        override fun newArray(size: Int): Array<MediaSource?> {
            return arrayOfNulls(size)
        }
    }

}
