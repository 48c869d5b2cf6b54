/*
 * Holds one video entry as Gson maps it from JSON and lets it pass between Android components as a
 * Parcelable. The parcel constructor must read values in exactly the order writeToParcel writes
 * them. Each nullable translation and nullable Int goes behind an int flag, 0 for null and 1 for
 * present. watchedDuration and movieDuration carry Realm's @Ignore but still travel in the parcel.
 */
package com.syveria.android.sdk.api.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import io.realm.annotations.Ignore

data class Video(

    @SerializedName("title")
    var title: String? = null,

    @SerializedName("movie_uuid")
    var movieUuid: String? = null,
    
    @SerializedName("title_tr")
    var titleTranslations : LanguageTranslation? = null,
    
    @SerializedName("sub_title")
    var subTitle: String? = null,

    @SerializedName("sub_title_tr")
    var subTitleTranslations : LanguageTranslation? = null,

    @SerializedName("content")
    var content: String?,

    @SerializedName("content_tr")
    var contentTranslations : LanguageTranslation? = null,

    @SerializedName("episode")
    var episode: Int?,

    @SerializedName("id")
    var id: Int = 0,

    @SerializedName("type")
    var type: Int? = null,

    @SerializedName("media_source")
    var mediaSource: MediaSource? = null,

    @SerializedName("rating")
    var rating: String? = null,

    @SerializedName("still_path")
    var stillPath: String? = null,

    @SerializedName("web_series_id")
    var webSeriesId: Int? = null,

    @SerializedName("web_series_season_id")
    var webSeriesSeasonId: Int? = null,

    @Ignore
    var watchedDuration: Long = 0L,

    @Ignore
    var movieDuration: Long = 0L


) : Parcelable {
    /**
     * Reads the values back in the same order writeToParcel wrote them; a flag of 0 yields null,
     * and any other flag reads the value that follows. For example, a null episode wrote only 0,
     * so the next readInt is id. Swapping any two reads shifts every later field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else LanguageTranslation.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        if (parcel.readInt() == 0) null else LanguageTranslation.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        if (parcel.readInt() == 0) null else LanguageTranslation.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readParcelable(Video::class.java.classLoader),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readLong(),
        parcel.readLong()
    ) {
    }

    /**
     * Writes every field, the two durations included, in the fixed order the parcel constructor
     * reads. Plain strings and mediaSource rely on Parcel's own null handling, so only
     * translations and nullable Ints get a 0/1 flag.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(movieUuid)
        if (titleTranslations == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            titleTranslations!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(subTitle)
        if (subTitleTranslations == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            subTitleTranslations!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(content)
        if (contentTranslations == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            contentTranslations!!.writeToParcel(parcel, flags)
        }
        if (episode == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(episode!!)
        }
        // id is non-null with a default of 0, so it is written without a flag.
        parcel.writeInt(id)
        if (type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(type!!)
        }
        // The constructor reads this back with readParcelable using Video's class loader.
        parcel.writeParcelable(mediaSource, flags)
        parcel.writeString(rating)
        parcel.writeString(stillPath)
        if (webSeriesId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(webSeriesId!!)
        }
        if (webSeriesSeasonId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(webSeriesSeasonId!!)
        }
        // The durations are last, so they are read last.
        parcel.writeLong(watchedDuration)
        parcel.writeLong(movieDuration)
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up CREATOR to rebuild a Video; newArray returns an array of nulls for the
     * caller to fill.
     */
    companion object CREATOR : Parcelable.Creator<Video> {
        override fun createFromParcel(parcel: Parcel): Video {
            return Video(parcel)
        }

        override fun newArray(size: Int): Array<Video?> {
            return arrayOfNulls(size)
        }
    }
}
