/*
 * Holds one media track as a kind string and a file string. It can be decoded from JSON by Moshi
 * and passed through an Android Parcel. The Parcel constructor reads kind and then file, the same
 * order writeToParcel writes them, and its !! throws if either string reads back null.
 */
package com.syveria.banners.data

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

/**
 *    TRACKS CLASS - META DATA FOR MEDIA FILE'S TRACKS INCLUDING
 *
 *            KIND
 *            FILE
 */

@JsonClass(generateAdapter = true)
class Tracks(
    val kind: String,
    val file: String
) : Parcelable {

    /** PARCELABLE FUNCTIONS **/
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Reordering these writes without changing the Parcel constructor would swap kind and file
        // on the receiving side.
        parcel.writeString(kind)
        parcel.writeString(file)
    }

    companion object {
        /**
         * Exposed as a static field so Android can find this creator when unparcelling Tracks.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<Tracks> {
            override fun createFromParcel(parcel: Parcel): Tracks {
                return Tracks(parcel)
            }

            override fun newArray(size: Int): Array<Tracks?> {
                return arrayOfNulls(size)
            }
        }
    }
}
