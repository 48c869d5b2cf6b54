/*
 * Carries a broadcaster's name and image path from JSON and lets Android pass it between
 * components as a Parcelable. writeToParcel writes name then profilePath, and createFromParcel
 * reads them back in that same order, so both must change together.
 */
package com.syveria.android.sdk.api.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MovieBroadcaster(
        @SerializedName("name") var name: String?,
        @SerializedName("profile_path") var profilePath: String?): Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(profilePath)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android looks up when unparceling.
         */
        @JvmField val CREATOR: Parcelable.Creator<MovieBroadcaster> = Creator()
    }

    class Creator: Parcelable.Creator<MovieBroadcaster>{
        override fun createFromParcel(parcel: Parcel): MovieBroadcaster {
            return MovieBroadcaster(parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<MovieBroadcaster?> {
            return arrayOfNulls(size)
        }

    }

}
