/*
 * Models a server message that Gson parses and that is passed between Android components as a
 * Parcelable. writeToParcel and createFromParcel must handle the fields in the same order: id,
 * tag, a presence flag with the optional nested data, then read_at and created_at. If any write or
 * read is reordered, every later field is read from the wrong position.
 */
package com.syveria.android.sdk.api.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.Date

class OmsMessage(
    @SerializedName("id") val id: String,
    @SerializedName("tag") val tag: String?,
    @SerializedName("data") val data: OmsMessageData?,
    @SerializedName("read_at") val read_at: Date?,
    @SerializedName("created_at") val created_at: Date?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(id)
            writeString(tag)
            // Presence flag followed by the nested message data
            if (data == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The nested data is written inline into the same parcel, so its reader must
                // consume exactly its own fields before the dates are read.
                data.writeToParcel(parcel, flags)
            }
            // Each date is written as a Serializable, and a null date is read back as null.
            writeSerializable(read_at)
            writeSerializable(created_at)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the creator through the companion object named CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<OmsMessage> {
        override fun createFromParcel(parcel: Parcel): OmsMessage {
            // Because the id is read with !!, a parcel that holds a null id throws a
            // NullPointerException here.
            return OmsMessage(
                parcel.readString()!!,
                parcel.readString(),
                if (parcel.readInt() == 0) null else OmsMessageData.CREATOR.createFromParcel(parcel),
                parcel.readSerializable() as Date?,
                parcel.readSerializable() as Date?
            )
        }

        override fun newArray(size: Int): Array<OmsMessage?> {
            return arrayOfNulls(size)
        }
    }
}
