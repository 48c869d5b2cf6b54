/*
 * Holds the body of a message, with an optional type, text fields and channel or package metadata.
 * It is written to a parcel as a flat sequence. Each nullable non-string field is written as an
 * int presence flag, followed by its value only when it is present. createFromParcel reads the
 * flags and values back in the same order, and it hands off to the AlacarteChannel and
 * AlacartePackage creators for the nested objects.
 */
package com.syveria.android.sdk.api.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class OmsMessageData(
        @SerializedName("type") val type: Int?,
        @SerializedName("title") val title: String?,
        @SerializedName("message") val message: String?,
        @SerializedName("channel_meta") val channel_meta: AlacarteChannel?,
        @SerializedName("package_meta") val package_meta: AlacartePackage?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel){
            // Nullable values are written as a presence flag followed by the value
            if (type == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // Example: a type of 5 is written as 1, 5, and a null type is written as just 0.
                writeInt(type)
            }
            // Strings need no flag because writeString already encodes null.
            writeString(title)
            writeString(message)
            if (channel_meta == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The nested channel and package objects are written inline, so their creators
                // must read back exactly the fields they wrote.
                channel_meta.writeToParcel(parcel, flags)
            }
            if (package_meta == null) {
                writeInt(0)
            } else {
                writeInt(1)
                package_meta.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OmsMessageData> {
        override fun createFromParcel(parcel: Parcel): OmsMessageData {
            // The arguments are evaluated left to right, which matches the write order. The
            // package flag check is written in reverse (!= 0) but picks the same case as the
            // others.
            return OmsMessageData(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else AlacarteChannel.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() != 0) AlacartePackage.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<OmsMessageData?> {
            return arrayOfNulls(size)
        }
    }
}
