/*
 * Describes one linked device that a Moshi-generated adapter parses and that passes between
 * Android components as a Parcelable. JSON keys map to properties through @Json names, and the
 * parcel constructor mirrors writeToParcel field by field.
 */
package com.syveria.android.sdk.api.model

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * id and active have no defaults, so the generated adapter rejects JSON that lacks id or
 * is_active; the other fields may be absent and stay null.
 */
@JsonClass(generateAdapter = true)
class LinkDevice(
        @Json(name = "id")
        val id: Long,
        @Json(name = "uuid")
        val uuid: String? = null,
        @Json(name = "platform")
        val platform: String? = null,
        @Json(name = "model")
        val model: String? = null,
        @Json(name = "device")
        val device: String? = null,
        @Json(name = "device_name")
        val deviceName: String? = null,
        @Json(name = "is_active")
        val active: Boolean,
        @Json(name = "eth_mac_address")
        val ethMacAddress: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readLong(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(uuid)
        parcel.writeString(platform)
        parcel.writeString(model)
        parcel.writeString(device)
        parcel.writeString(deviceName)
        // The boolean is stored as an int, 1 or 0, which matches the readInt() != 0 test in the
        // parcel constructor.
        parcel.writeInt(if (active) 1 else 0)
        parcel.writeString(ethMacAddress)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LinkDevice> {
        override fun createFromParcel(parcel: Parcel): LinkDevice {
            return LinkDevice(parcel)
        }

        override fun newArray(size: Int): Array<LinkDevice?> {
            return arrayOfNulls(size)
        }
    }
}
