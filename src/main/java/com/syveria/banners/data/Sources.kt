/*
 * Holds one streaming source, with a type string, an optional list of media types and a file
 * string. It can be decoded from JSON by Moshi and sent through an Android Parcel. The Parcel
 * constructor reads the fields back in the same order writeToParcel writes them.
 */
package com.syveria.banners.data

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

/**
 *    SOURCES CLASS - META DATA FOR STREAMING SOURCE INCLUDING
 *
 *            SOURCE TYPE
 *            MEDIA TYPES
 *            FILE
 */

@JsonClass(generateAdapter = true)
class Sources(
    val type: String,
    val mediaTypes: List<String>?,
    val file: String
) : Parcelable {

    /** PARCELABLE FUNCTIONS **/
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.createStringArrayList(),
        parcel.readString()!!
    )

    override fun describeContents() =  0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The order type, mediaTypes, file must match the Parcel constructor, whose !! throws if
        // type or file comes back null.
        parcel.writeString(type)
        // writeStringList accepts a null list, and createStringArrayList then reads it back as
        // null.
        parcel.writeStringList(mediaTypes)
        parcel.writeString(file)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Sources> {
            override fun createFromParcel(parcel: Parcel): Sources {
                return Sources(parcel)
            }

            override fun newArray(size: Int): Array<Sources?> {
                return arrayOfNulls(size)
            }
        }
    }
}
