/*
 * Holds one channel entry, mapped from JSON by Gson through the SerializedName keys, and lets it
 * travel between Android components as a Parcelable. writeToParcel puts the fields into the parcel
 * in a fixed order, and Creator.createFromParcel reads them back in that same order, so the two
 * must always change together. CREATOR exposes the Creator for the platform to find.
 */
package com.syveria.android.sdk.api.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AlacarteChannel(
    @SerializedName("channel_id")
    var channel_id: Int,
    @SerializedName("activated_at")
    var activationDate: String,
    @SerializedName("deactivated_at")
    var deactivationDate: String,
    @SerializedName("channel_name")
    var channel_name: String?,
    @SerializedName("channel_name_tr")
    var channel_name_tr: LanguageTranslation?,
    @SerializedName("cost")
    var cost: Double?,
    @SerializedName("cost_float")
    var costFloat: String?
) : Parcelable{

    /**
     * The write order here must match the read order in createFromParcel exactly, or every later
     * field is read from the wrong place.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(channel_id)
        // The reader applies !! to these two strings, so unparcelling throws if either comes back
        // null.
        parcel.writeString(activationDate)
        parcel.writeString(deactivationDate)
        parcel.writeString(channel_name)
        // nullable values are preceded by a presence flag (0 = null, 1 = present)
        if (channel_name_tr == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            // The nested fields are written inline with no class header, so the reader calls
            // LanguageTranslation.CREATOR directly.
            channel_name_tr!!.writeToParcel(parcel, flags)
        }
        if(cost==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeDouble(cost!!)
        }
        // writeString accepts null, so costFloat needs no presence flag.
        parcel.writeString(costFloat)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<AlacarteChannel> {
        override fun createFromParcel(parcel: Parcel): AlacarteChannel {
            return AlacarteChannel(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                if (parcel.readInt() == 0) null else LanguageTranslation.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<AlacarteChannel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField makes CREATOR a plain static field, where the Parcelable machinery looks for
         * it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AlacarteChannel> = Creator()
    }
}
