/*
 * Holds a channel's deep link and video-quality bounds, parcelled by hand and convertible to
 * EpgChannelMetaDio. The parcel stores each quality as its enum constant name, while the Dio
 * conversion stores resolutionName, so the two forms are not interchangeable.
 */
package com.syveria.android.sdk.api.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.syveria.android.sdk.enums.VideoResolution
import com.syveria.android.sdk.api.model.db.EpgChannelMetaDio

class EpgChannelMeta(
  @SerializedName("deep_link_url")
  var deepLinkUrl: String? = null,

  @SerializedName("min_video_quality")
  var minVideoQuality: VideoResolution? = null,

  @SerializedName("max_video_quality")
  var maxVideoQuality: VideoResolution? = null

) : Parcelable {


  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(deepLinkUrl)
    // A 0 marks a missing quality; otherwise 1 is followed by the constant's name, which the
    // reader passes to VideoResolution.valueOf.
    if (minVideoQuality == null) {
      parcel.writeInt(0)
    }
    else {
      parcel.writeInt(1)
      parcel.writeString(minVideoQuality!!.name)
    }

    if (maxVideoQuality == null) {
      parcel.writeInt(0)
    }
    else {
      parcel.writeInt(1)
      parcel.writeString(maxVideoQuality!!.name)
    }
  }

  companion object CREATOR : Parcelable.Creator<EpgChannelMeta> {
    override fun createFromParcel(parcel: Parcel): EpgChannelMeta {
      return EpgChannelMeta(
        deepLinkUrl = parcel.readString(),
        minVideoQuality = if (parcel.readInt() == 0) null else VideoResolution.valueOf(parcel.readString()!!),
        maxVideoQuality = if (parcel.readInt() == 0) null else VideoResolution.valueOf(parcel.readString()!!)
      )
    }

    override fun newArray(size: Int): Array<EpgChannelMeta?> {
      return arrayOfNulls(size)
    }
  }
}

fun EpgChannelMeta.toEpgChannelMetaDio(): EpgChannelMetaDio {
    return EpgChannelMetaDio()
        .also {
            it.deepLinkUrl = deepLinkUrl
            // A null bound stays null in the Dio rather than getting a default.
            it.minVideoQuality = minVideoQuality?.resolutionName
            it.maxVideoQuality = maxVideoQuality?.resolutionName
        }
}
