/*
 * Describes a TV channel parsed from JSON and passed between Android components as a Parcelable.
 * writeToParcel and CREATOR.createFromParcel must keep the same field order. Each nullable number
 * is written as a 0/1 presence flag, followed by its value only when present. Strings are written
 * directly, and the selection flag ends the record as 0 or 1.
 */
package com.syveria.android.sdk.api.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class ChannelModel(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("category_id")
    var categoryId: Int? = null,
    @SerializedName("channel_number")
    var channelNumber: Int? = null,
    @SerializedName("channel_name")
    var channelName: String? = null,
    @SerializedName("call_letters")
    var callLetters: String? = null,
    @SerializedName("language")
    var language: String? = null,
    @SerializedName("format")
    var format: String? = null,
    @SerializedName("ala_carte_price")
    var alaCartePrice: Long? = null,
    var isItemChecked: Boolean = false
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Any added field must be written here and read at the same position in createFromParcel, or
     * every later value shifts.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Example: an id of 7 writes 1 then 7, while a null id writes just 0.
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id!!)
        }
        if (categoryId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(categoryId!!)
        }
        if (channelNumber == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(channelNumber!!)
        }
        parcel.writeString(channelName)
        parcel.writeString(callLetters)
        parcel.writeString(language)
        parcel.writeString(format)
        if (alaCartePrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(alaCartePrice!!)
        }
        // isItemChecked is stored as 1 for true and 0 for false.
        parcel.writeInt(if (isItemChecked) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ChannelModel> {
            override fun createFromParcel(parcel: Parcel): ChannelModel {
                // Each flag is read first, and the value after it is read only when the flag is
                // nonzero, matching the writer.
                return ChannelModel(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<ChannelModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
