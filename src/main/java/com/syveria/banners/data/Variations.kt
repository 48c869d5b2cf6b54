/*
 * Wraps a single optional meta string, which can be decoded from JSON by Moshi and passed through
 * an Android Parcel. Unlike the other data classes, a null meta survives both paths, because
 * readString and writeString both accept null.
 */
package com.syveria.banners.data

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

/**
 *    VARIATIONS CLASS - META DATA FOR VARIATION INCLUDING:
 *
 *        META
 */

@JsonClass(generateAdapter = true)
class Variations(val meta: String?) : Parcelable {

    /** PARCELABLE FUNCTIONS **/
    constructor(parcel: Parcel) : this(
        parcel.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null meta is written as a null string, and the constructor's readString returns it as
        // null without a !! check.
        parcel.writeString(meta)
    }

    companion object {
        /**
         * Exposed as a static field so Android can find this creator when unparcelling Variations.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<Variations> {
            override fun createFromParcel(parcel: Parcel): Variations {
                return Variations(parcel)
            }

            override fun newArray(size: Int): Array<Variations?> {
                return arrayOfNulls(size)
            }
        }
    }
}
