/*
 * Holds one movie package, filled by Gson from JSON fields, and lets it travel in an Android
 * Parcel. writeToParcel and Creator.createFromParcel must handle the fields in the same order: id,
 * type, code, name, name translations, description, description translations, cost. Each nullable
 * non-string field is preceded by an int flag, 0 for null and 1 for present.
 */
package com.syveria.android.sdk.api.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MoviePackage(
    @SerializedName("id")       var id: Int,
    @SerializedName("type")     var type: Int?,
    @SerializedName("code")     var code: String?,
    @SerializedName("name")     var name: String?,
    @SerializedName("name_tr")  var nameTranslations: LanguageTranslation? = null,
    @SerializedName("description")  var description: String?,
    @SerializedName("description_tr")  var description_tr: LanguageTranslation? = null,
    @SerializedName("cost")     var cost: String?,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)

        // The flag lets the reader tell null from a real value: a null type writes only 0, while a
        // type of 5 writes 1 and then 5.
        if (type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(type!!)
        }

        parcel.writeString(code)
        parcel.writeString(name)
        if (nameTranslations == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The translation writes its own fields inline, so its Creator must read them right
            // after this flag.
            nameTranslations!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(description)
        if (description_tr == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            description_tr!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(cost)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<MoviePackage> {
        override fun createFromParcel(parcel: Parcel): MoviePackage {
            // Arguments run left to right, so each read takes the next value in write order;
            // reordering either side shifts every later field.
            return MoviePackage(
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else LanguageTranslation.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() == 0) null else LanguageTranslation.CREATOR.createFromParcel(parcel) ,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<MoviePackage?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MoviePackage> = Creator()
    }
}
