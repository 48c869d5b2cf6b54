/*
 * Models a channel category decoded from JSON, with a name resolved against the cached locale code
 * and a hand-written Parcelable form. Each nullable constructor field is written as a presence int
 * followed by its value, and createFromParcel reads the same sequence back. The channels list and
 * media are not parcelled, so they come back null after a round trip.
 */
package com.syveria.android.sdk.api.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.syveria.android.sdk.api.model.db.ImageMedia
import com.syveria.android.sdk.cacheLocaleCode

open class EpgChannelCategory(
  @SerializedName("id")
  var id: Int = 0,

  @SerializedName("parent_id")
  var parentId: Int? = null,

  @SerializedName("is_visible")
  var isVisible: Boolean? = null,

  @SerializedName("name")
  var name: String? = null,

  @SerializedName("sort_order")
  var sortOrder: Int? = null,

  @SerializedName("name_tr")
  var nameTranslations: LanguageTranslation? = null

) : Parcelable {

  @SerializedName("channels")
  val channels: List<EpgChannel>? = null

  @SerializedName("media")
  var media: ImageMedia? = null

  fun getLocalizedName(): String? {
    // Falls back to name when translations are missing or hold no value for cacheLocaleCode.
    return nameTranslations?.toMap()?.get(cacheLocaleCode) ?: name
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(id)

    // The presence flag comes first: parentId 5 writes 1 then 5, while null writes only 0, and the
    // reader checks the flag before reading a value.
    if (parentId != null) {
      parcel.writeInt(1)
      parcel.writeInt(parentId!!)
    }
    else {
      parcel.writeInt(0)
    }

    if (isVisible != null) {
      parcel.writeInt(1)
      // The Boolean is stored as 1 or 0 after its own presence flag.
      parcel.writeInt(if (isVisible!!) 1 else 0)
    }
    else {
      parcel.writeInt(0)
    }

    parcel.writeString(name)

    if (sortOrder != null) {
      parcel.writeInt(1)
      parcel.writeInt(sortOrder!!)
    }
    else {
      parcel.writeInt(0)
    }

    if (nameTranslations != null) {
      parcel.writeInt(1)
      nameTranslations!!.writeToParcel(parcel, flags)
    }
    else {
      parcel.writeInt(0)
    }
  }

  companion object CREATOR : Parcelable.Creator<EpgChannelCategory> {
    override fun createFromParcel(parcel: Parcel): EpgChannelCategory {
      // Named arguments are evaluated in the order written here, which must match the write order
      // exactly, or every later read is shifted.
      return EpgChannelCategory(
        id = parcel.readInt(),
        parentId = if (parcel.readInt() != 0) parcel.readInt() else null,
        isVisible = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
        name = parcel.readString(),
        sortOrder = if (parcel.readInt() != 0) parcel.readInt() else null,
        nameTranslations = if (parcel.readInt() != 0) LanguageTranslation.CREATOR.createFromParcel(parcel) else null
      )
    }

    override fun newArray(size: Int): Array<EpgChannelCategory?> {
      return arrayOfNulls(size)
    }
  }
}
