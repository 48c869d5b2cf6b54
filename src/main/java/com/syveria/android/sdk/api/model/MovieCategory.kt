/*
 * Describes a category with an integer id, a plain name and optional per-language names, and makes
 * it parcelable. The parcel holds the id, a 0/1 flag, any translation fields, then the name. The
 * private constructor must read them in exactly this order.
 */
package com.syveria.android.sdk.api.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * name has no default, so it must always be passed, even as null; once nameTranslations is
 * skipped, name must be given by argument name.
 */
data class MovieCategory(
    @SerializedName("id")
    var id: Int,

    @SerializedName("name_tr")
    var nameTranslations: LanguageTranslation? = null,

    @SerializedName("name")
    var name: String?
    ) : Parcelable {

    // The translations are preceded by a 0/1 presence flag.
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        if (parcel.readInt() == 0) null else LanguageTranslation.CREATOR.createFromParcel(parcel),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        // A null translation writes only 0, and the reader then skips LanguageTranslation.CREATOR
        // entirely.
        nameTranslations.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        // The name comes after any translation fields, so the reader reaches it only once the
        // translation block has been consumed.
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MovieCategory> {
        override fun createFromParcel(parcel: Parcel): MovieCategory {
            return MovieCategory(parcel)
        }

        override fun newArray(size: Int): Array<MovieCategory?> {
            return arrayOfNulls(size)
        }
    }
}
