/*
 * Holds one cast member's profile, with each property filled by Gson from the JSON key named in
 * its @SerializedName, and lets it travel inside an Android Parcel. writeToParcel writes the
 * fields in a fixed order and the private Parcel constructor reads them back in that same order.
 * Adding, removing or reordering a field means changing both sides together. The movies and stream
 * fields are stored in the formats of MovieDataModel and VideoStream. MovieDataModel writes its
 * own casts through this class, so these formats nest inside each other.
 */
package com.syveria.android.sdk.api.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Only id is non-nullable; every other property accepts null and defaults to null when the object
 * is built in code.
 */
class MovieCast(
    @SerializedName("id") val id: Long,
    @SerializedName("name") var name: String? = null,
    @SerializedName("state") var state: String? = null,
    @SerializedName("character") var character: String? = null,
    @SerializedName("country") var country: String? = null,
    @SerializedName("profile_path") var profilePath: String? = null,
    @SerializedName("backdrop_path") var backdropPath: String? = null,
    @SerializedName("birth_date") var birthDate: String? = null,
    @SerializedName("department") var department: String? = null,
    @SerializedName("gender") var gender: Int? = null,
    @SerializedName("bio") var bio: String? = null,
    @SerializedName("official_facebook") var officialFacebook: String? = null,
    @SerializedName("official_instagram") var officialInstagram: String? = null,
    @SerializedName("official_twitter") var officialTwitter: String? = null,
    @SerializedName("views") var views: Int? = null,
    @SerializedName("movies") var movies: List<MovieDataModel>? = null,
    @SerializedName("stream") var stream: VideoStream? = null
) : Parcelable {

    // Nullable values are preceded by a 0/1 presence flag.
    private constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else {
            // The element count follows the presence flag; for example, two movies are written as
            // 1, 2, then each movie's own fields.
            val size = parcel.readInt()
            ArrayList<MovieDataModel>(size).apply {
                // Each element reads its fields from the shared parcel position, so exactly size
                // entries must be read before the stream flag is reached.
                for (i in 0 until size) add(MovieDataModel.CREATOR.createFromParcel(parcel))
            }
        },
        if (parcel.readInt() == 0) null else VideoStream.CREATOR.createFromParcel(parcel)
    )

    /**
     * Each write here matches one read in the private constructor, in order; one mismatch shifts
     * every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeLong(id)
        writeString(name)
        writeString(state)
        writeString(character)
        writeString(country)
        writeString(profilePath)
        writeString(backdropPath)
        writeString(birthDate)
        writeString(department)
        // A null gender writes only 0, while gender 2 writes 1 then 2; the reader checks that
        // first int against 0.
        gender.let { if (it == null) writeInt(0) else { writeInt(1); writeInt(it) } }
        writeString(bio)
        writeString(officialFacebook)
        writeString(officialInstagram)
        writeString(officialTwitter)
        views.let { if (it == null) writeInt(0) else { writeInt(1); writeInt(it) } }
        movies.let {
            if (it == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(it.size)
                // Each movie's fields follow directly, in MovieDataModel's own format, with the
                // same flags.
                for (model in it) model.writeToParcel(this, flags)
            }
        }
        stream.let {
            if (it == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The stream's fields follow its flag directly and are read back by
                // VideoStream.CREATOR.
                it.writeToParcel(this, flags)
            }
        }
    }

    /**
     * 0 means the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that Parcelable requires for
     * unparceling.
     */
    companion object CREATOR : Parcelable.Creator<MovieCast> {
        override fun createFromParcel(parcel: Parcel): MovieCast {
            return MovieCast(parcel)
        }

        override fun newArray(size: Int): Array<MovieCast?> {
            return arrayOfNulls(size)
        }
    }
}
