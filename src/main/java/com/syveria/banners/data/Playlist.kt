/*
 * Carries one playlist entry, which a Moshi-generated adapter deserializes and which is passed
 * between components as a Parcelable. The Parcel constructor and writeToParcel must mirror each
 * other field for field. This includes the nested Variations, which is read and written inline
 * rather than as a parcelable object, and the two typed lists.
 */
package com.syveria.banners.data

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

/**
 *    PLAYLIST CLASS - ONE MEDIA ENTRY OF A PLAYLIST INCLUDING
 *
 *            MEDIA ID, TITLE, DESCRIPTION, IMAGE, LINK
 *            VARIATIONS, SOURCES, TRACKS
 *            PUBLISH DATE AND DURATION (SECONDS)
 */

@JsonClass(generateAdapter = true)
class Playlist(
    val mediaid: String,
    val description: String,
    val pubdate: Int,
    val tags: String,
    val image: String,
    val title: String,
    val variations: Variations,
    val sources: List<Sources>,
    val tracks: List<Tracks>,
    val link: String,
    val duration: Int
) : Parcelable {

    /** PARCELABLE FUNCTIONS **/
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        Variations(parcel),
        parcel.createTypedArrayList(Sources.CREATOR)!!,
        parcel.createTypedArrayList(Tracks.CREATOR)!!,
        parcel.readString()!!,
        parcel.readInt()
    )

    /**
     * No file descriptors are written, so there are no special contents to flag.
     */
    override fun describeContents() = 0

    /**
     * The write order here must match the read order in the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mediaid)
        parcel.writeString(description)
        parcel.writeInt(pubdate)
        parcel.writeString(tags)
        parcel.writeString(image)
        parcel.writeString(title)
        // Written inline, so the Variations(parcel) constructor must read exactly the fields
        // written here, in the same order.
        variations.writeToParcel(parcel, flags)
        parcel.writeTypedList(sources)
        parcel.writeTypedList(tracks)
        parcel.writeString(link)
        parcel.writeInt(duration)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Playlist> {
            override fun createFromParcel(parcel: Parcel): Playlist {
                return Playlist(parcel)
            }

            override fun newArray(size: Int): Array<Playlist?> {
                return arrayOfNulls(size)
            }
        }
    }
}
