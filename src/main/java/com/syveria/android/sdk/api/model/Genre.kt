/*
 * Describes a content genre decoded from JSON and makes it passable through Android Parcels by
 * hand. writeToParcel and Creator.createFromParcel must keep the same field order: id, then type
 * and the translations each behind an int presence marker, then name. Changing one side without
 * the other misreads every later field.
 */
package com.syveria.android.sdk.api.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Сontent genre
 *
 * @param id Genre id
 * @param type Genre type
 * @param name Genre name
 */
data class Genre(
    @SerializedName("id") var id: Int,
    @SerializedName("type") var type: Int?,
    @SerializedName("name_tr") var nameTranslations: LanguageTranslation? = null,
    @SerializedName("name") var name: String?
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * A nullable value is written as 0 when absent, or as 1 followed by the value, so the reader
     * knows whether to consume a payload; for example, type 5 becomes the ints 1, 5.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        if (type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(type!!)
        }
        if (nameTranslations == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            nameTranslations!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(name)
    }

    class Creator : Parcelable.Creator<Genre> {
        override fun createFromParcel(parcel: Parcel): Genre {
            return Genre(
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else LanguageTranslation.CREATOR.createFromParcel(parcel),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Genre?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Genre> = Creator()
    }
}
