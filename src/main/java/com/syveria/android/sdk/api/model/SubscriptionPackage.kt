/*
 * Holds one subscription package that Gson fills from JSON and that can pass between Android
 * components as a Parcelable. writeToParcel and CREATOR.createFromParcel must handle the fields in
 * the same order. The nullable id and meta are each preceded by an int marker: 0 for null, 1 for
 * present.
 */
package com.syveria.android.sdk.api.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class SubscriptionPackage(
    @SerializedName("id") var id : Long? = null,
    @SerializedName("name") var name : String? = null,
    @SerializedName("code") var code                    : String? = null,
    @SerializedName("package_type") var packageType     : String? = null,
    @SerializedName("cost") var cost                    : String? = null,
    @SerializedName("channels") var channels            : String?   = null,
    @SerializedName("meta") var meta                    : PackageMeta?               = null,
    var isItemChecked: Boolean = false) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // createFromParcel reads this marker first to decide whether a long follows, so a null id
        // costs one int and no long.
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(id!!)
        }
        // These five strings are read back by position, so reordering them on either side shifts
        // every later field.
        parcel.writeString(name)
        parcel.writeString(code)
        parcel.writeString(packageType)
        parcel.writeString(cost)
        parcel.writeString(channels)
        if (meta == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // meta writes its own fields into the same parcel after the marker, so
            // PackageMeta.CREATOR must read exactly what this writes.
            meta!!.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<SubscriptionPackage> {
        override fun createFromParcel(parcel: Parcel): SubscriptionPackage {
            // isItemChecked is not parcelled and always starts unchecked
            return SubscriptionPackage(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                if (parcel.readInt() != 0) PackageMeta.CREATOR.createFromParcel(parcel) else null,
                false)
        }

        override fun newArray(size: Int): Array<SubscriptionPackage?> {
            return arrayOfNulls(size)
        }
    }

}
