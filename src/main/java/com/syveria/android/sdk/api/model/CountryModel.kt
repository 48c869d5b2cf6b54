/*
 * Country record parsed from JSON with its phone and name codes, parcelled as four strings in
 * declared order.
 */
package com.syveria.android.sdk.api.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class CountryModel(
    val name: String,
    @SerializedName("phone_code")
    val phoneCode: String,
    @SerializedName("name_code")
    val nameCode: String,
    @SerializedName("english_name")
    val englishName: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must match the argument order read back in CREATOR.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(phoneCode)
        parcel.writeString(nameCode)
        parcel.writeString(englishName)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CountryModel> {
            // Each readString is asserted non-null, so a parcel holding a null string throws
            // NullPointerException on restore.
            override fun createFromParcel(parcel: Parcel) = CountryModel(
                parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!
            )

            override fun newArray(size: Int): Array<CountryModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
