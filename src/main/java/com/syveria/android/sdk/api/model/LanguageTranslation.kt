/*
 * Carries one text in up to six languages, keyed by two-letter codes in the JSON that Gson reads,
 * and passes between Android components as a Parcelable. The parcel constructor and writeToParcel
 * must agree on field order, and CREATOR is what the framework calls to rebuild instances.
 */
package com.syveria.android.sdk.api.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class LanguageTranslation(
        @field:SerializedName("en")
        var en: String? = null,

        @field:SerializedName("bn")
        var bn: String? = null,

        @field:SerializedName("fr")
        var fr: String? = null,

        @field:SerializedName("ar")
        var ar: String? = null,

        @field:SerializedName("pt")
        var pt: String? = null,

        @field:SerializedName("hi")
        var hi: String? = null
) : Parcelable {
    /**
     * Reads the six strings in exactly the order writeToParcel wrote them (en, bn, fr, ar, pt,
     * hi); reordering either side would silently swap languages.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(en)
        parcel.writeString(bn)
        parcel.writeString(fr)
        parcel.writeString(ar)
        parcel.writeString(pt)
        parcel.writeString(hi)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LanguageTranslation> {
        override fun createFromParcel(parcel: Parcel): LanguageTranslation {
            return LanguageTranslation(parcel)
        }

        override fun newArray(size: Int): Array<LanguageTranslation?> {
            return arrayOfNulls(size)
        }
    }
}
