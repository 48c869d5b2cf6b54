/*
 * Price data for a media item, filled from JSON by Gson through the serialized names and passed
 * between Android components as a Parcelable. writeToParcel and Creator.createFromParcel must
 * handle the five strings in the same order.
 */
package com.syveria.android.sdk.api.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

open class MediaItemPrice(
    @field:SerializedName("name") var name: String?,
    @field:SerializedName("base_price") var baseBuyPrice: String?,
    @field:SerializedName("base_rent") var baseRentPrice: String?,
    @field:SerializedName("discount") var discount: String?,
    @field:SerializedName("tax_percentage") var textPercentage: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * This order must match the constructor argument order read back in createFromParcel;
     * reordering either side silently swaps field values.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(baseBuyPrice)
        out.writeString(baseRentPrice)
        out.writeString(discount)
        out.writeString(textPercentage)

    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Android Parcelable
         * mechanism looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<MediaItemPrice> = Creator()
    }

    class Creator : Parcelable.Creator<MediaItemPrice> {
        override fun createFromParcel(parcel: Parcel): MediaItemPrice {
            return MediaItemPrice(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<MediaItemPrice?> {
            return arrayOfNulls(size)
        }
    }
}
