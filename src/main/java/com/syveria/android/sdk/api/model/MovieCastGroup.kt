/*
 * Bundles an optional group name with an optional list of MovieCast entries and makes the pair
 * parcelable. writeToParcel writes the name, a 0/1 list flag, the count, and then each member in
 * MovieCast's format. The private constructor reads these back in the same order.
 */
package com.syveria.android.sdk.api.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class MovieCastGroup(
    @SerializedName("name") var name: String? = null,
    @SerializedName("data") var data: List<MovieCast>? = null
) : Parcelable {
    // The list is preceded by a 0/1 presence flag.
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else {
            // The count written just before the elements tells the reader how many MovieCast
            // entries to rebuild.
            val size = parcel.readInt()
            ArrayList<MovieCast>(size).apply {
                for (i in 0 until size) add(MovieCast.CREATOR.createFromParcel(parcel))
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(name)
        data.let {
            if (it == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(it.size)
                // Members are written in list order, so the rebuilt list keeps the same order; an
                // empty list writes 1, 0 and reads back as empty rather than null.
                for (cast in it) cast.writeToParcel(this, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MovieCastGroup> {
        override fun createFromParcel(parcel: Parcel): MovieCastGroup {
            return MovieCastGroup(parcel)
        }

        override fun newArray(size: Int): Array<MovieCastGroup?> {
            return arrayOfNulls(size)
        }
    }
}
