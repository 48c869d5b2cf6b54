/*
 * Holds one season of a web series as parsed from JSON, with each field bound to its key by
 * @SerializedName, and lets it pass between Android components as a Parcelable. writeToParcel and
 * the Parcel constructor must handle the fields in the same order. Nullable numbers and the video
 * list carry a leading 0/1 flag, while the strings rely on writeString and readString to carry
 * null themselves.
 */
package com.syveria.android.sdk.api.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class MediaSeason(
    @SerializedName("id")
    var id: Int?,
    @SerializedName("on_air_datetime")
    var onAirDatetime: String?,
    @SerializedName("overview")
    var overview: String?,
    @SerializedName("poster_path")
    var posterPath: String?,
    @SerializedName("season_name")
    var seasonName: String?,
    @SerializedName("season_no")
    var seasonNo: Int?,
    @SerializedName("updated_at")
    var updatedAt: String?,
    @SerializedName("videos")
    var videos: MutableList<Video>?,
    @SerializedName("web_series_id")
    var webSeriesId: Int?,
    @SerializedName("release_year")
    var releaseYear: Int?
) : Parcelable {
    /**
     * Declared outside the primary constructor, so it takes no part in equals, hashCode, copy or
     * toString, and it is not written to the parcel: a rebuilt season always starts with false.
     */
    var active: Boolean = false
    // Nullable values are preceded by a presence flag (0 = null, 1 = value follows)
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else MutableList(parcel.readInt()) { Video.CREATOR.createFromParcel(parcel) },
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt()) {

    }

    /**
     * Writes the fields in the exact order the Parcel constructor reads them. Adding or moving a
     * field here without the same change there shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Copied to a local so the smart cast to Int holds, because the property is a mutable var.
        val id = this.id
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(onAirDatetime)
        parcel.writeString(overview)
        parcel.writeString(posterPath)
        parcel.writeString(seasonName)
        val seasonNo = this.seasonNo
        if (seasonNo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(seasonNo)
        }
        parcel.writeString(updatedAt)
        val videos = this.videos
        if (videos == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count lets the reader size the list before it reads any items. For example, two
            // videos write 1, then 2, then each video's own payload, which Video.CREATOR reads
            // back in turn.
            parcel.writeInt(videos.size)
            for (video in videos) {
                video.writeToParcel(parcel, flags)
            }
        }
        val webSeriesId = this.webSeriesId
        if (webSeriesId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(webSeriesId)
        }
        val releaseYear = this.releaseYear
        if (releaseYear == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(releaseYear)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MediaSeason> {
        override fun createFromParcel(parcel: Parcel): MediaSeason {
            return MediaSeason(parcel)
        }

        override fun newArray(size: Int): Array<MediaSeason?> {
            return arrayOfNulls(size)
        }
    }

}
