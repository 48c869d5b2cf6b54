/*
 * Carries three message texts from JSON, for the pay-per-view description, pay-per-view activation
 * and package activation, and makes them parcelable.
 */
package com.syveria.android.sdk.api.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MovieTemplate(
    @SerializedName("ppv_description_msg")      var payPerViewMsg :String?,
    @SerializedName("ppv_activation_msg")       var payPerViewActivationMsg: String?,
    @SerializedName("package_activation_msg")   var packageActivationMsg: String?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Strings are written in declared order and read back by Creator in that same order, because
     * the constructor takes them by position; writeString and readString carry nulls themselves,
     * so no flag is needed.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(payPerViewMsg)
        parcel.writeString(payPerViewActivationMsg)
        parcel.writeString(packageActivationMsg)
    }

    class Creator : Parcelable.Creator<MovieTemplate> {
        override fun createFromParcel(parcel: Parcel): MovieTemplate {
            return MovieTemplate(parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<MovieTemplate?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MovieTemplate> = Creator()
    }
}
