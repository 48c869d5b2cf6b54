/*
 * Holds one package subscription record, mapped from JSON by Gson, and parcels it so it can be
 * passed between Android components. writeToParcel and Creator.createFromParcel walk the same ten
 * fields in the same order, so any change to one must be mirrored in the other. Booleans become
 * ints, and the nullable double cost carries a presence flag because writeDouble cannot encode
 * null.
 */
package com.syveria.android.sdk.api.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AlacartePackage(
    @SerializedName("id")
    var id: Int,
    @SerializedName("package_id")
    var package_id: Int,
    @SerializedName("activated_at")
    var activationDate: String,
    @SerializedName("deactivated_at")
    var deactivationDate: String,
    @SerializedName("is_active")
    var active: Boolean,
    @SerializedName("is_addon")
    var isAddOn: Boolean,
    @SerializedName("name")
    var name: String?,
    @SerializedName("cost")
    var cost: Double?,
    @SerializedName("cost_float")
    var costFloat: String?,
    @SerializedName("channel_ids")
    var channel_ids: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(package_id)
        parcel.writeString(activationDate)
        parcel.writeString(deactivationDate)
        // Booleans are stored as 1 or 0, and the reader treats any nonzero value as true.
        parcel.writeInt(if (active) 1 else 0)
        parcel.writeInt(if (isAddOn) 1 else 0)
        parcel.writeString(name)
        // cost is preceded by a presence flag (0 = null, 1 = present)
        if(cost==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeDouble(cost!!)
        }
        // costFloat and channel_ids go through writeString, which handles null itself, so neither
        // needs a flag.
        parcel.writeString(costFloat)
        parcel.writeString(channel_ids)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<AlacartePackage> {
        override fun createFromParcel(parcel: Parcel): AlacartePackage {
            return AlacartePackage(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<AlacartePackage?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AlacartePackage> = Creator()
    }

}
