/*
 * Wraps one optional description from JSON so it can travel in a Parcel. writeToParcel writes that
 * single string, and the parcel constructor reads it back, with null passing through as null.
 */
package com.syveria.android.sdk.api.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class VideoStreamMeta(
    @SerializedName("description")
    val description: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(description)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VideoStreamMeta> {
        override fun createFromParcel(parcel: Parcel): VideoStreamMeta {
            return VideoStreamMeta(parcel)
        }

        override fun newArray(size: Int): Array<VideoStreamMeta?> {
            return arrayOfNulls(size)
        }
    }
}
