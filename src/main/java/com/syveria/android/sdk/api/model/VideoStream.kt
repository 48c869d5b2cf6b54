/*
 * A Parcelable with a single field, written by hand: the stream URL is the only value written and
 * read, so the constructor and writeToParcel must keep the same order.
 */
package com.syveria.android.sdk.api.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A cast member's live stream.
 */
class VideoStream(
    @SerializedName("stream_url") var streamUrl: String? = null
) : Parcelable {
    private constructor(parcel: Parcel) : this(parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(streamUrl)
    }

    override fun describeContents(): Int = 0

    /**
     * Named CREATOR so Android's Parcel finds it as the class's static CREATOR field.
     */
    companion object CREATOR : Parcelable.Creator<VideoStream> {
        override fun createFromParcel(parcel: Parcel) = VideoStream(parcel)
        override fun newArray(size: Int): Array<VideoStream?> = arrayOfNulls(size)
    }
}
