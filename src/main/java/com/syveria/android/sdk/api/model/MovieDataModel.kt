/*
 * Describes a movie or series item parsed by Gson, makes it parcelable, and adds helpers that pick
 * locale-specific text and map models to database Dio objects. The Parcel constructor reads fields
 * in exactly the order writeToParcel writes them. Nullable values sit behind 0/1 flags, lists are
 * written as flag, count and elements, and the two price fields use writeParcelable instead. Every
 * localized getter looks up cacheLocaleCode in a translation map and falls back to the plain
 * field. toMovieBookmark copies the item into MovieBookmarkDataModel by going through JSON.
 */
package com.syveria.android.sdk.api.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.google.gson.Gson
import com.syveria.android.sdk.cacheLocaleCode
import com.syveria.android.sdk.api.model.db.MovieCategoryDio
import com.syveria.android.sdk.api.model.db.MovieGenreDio
import com.syveria.android.sdk.api.model.db.VideoDio

/**
 * Every property is nullable with a null default, so code can build an item from any subset; as a
 * data class, equals, hashCode and copy cover all constructor properties.
 */
data class MovieDataModel(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("provider")
    var provider: String? = null,
    @SerializedName("title_tr")
    var titleTranslations: LanguageTranslation? = null,
    @SerializedName("sub_title")
    var subTitle: String? = null,
    @SerializedName("sub_title_tr")
    var subTitleTranslations: LanguageTranslation? = null,
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("description_tr")
    var descriptionTranslations: LanguageTranslation? = null,
    @SerializedName("backdrop_path")
    var backdropPath: String? = null,
    @SerializedName("category_id")
    var categoryId: Int? = null,
    @SerializedName("duration")
    var duration: String? = null,
    @SerializedName("genres")
    var genres: List<Genre>? = null,
    @SerializedName("casts")
    var casts: List<MovieCast>? = null,
    @SerializedName("on_air")
    var onAir: String? = null,
    @SerializedName("iptvPackagePrice")
    var iptvPackagePrice: MediaItemPrice? = null,
    @SerializedName("ottPackagePrice")
    var ottPackagePrice: MediaItemPrice? = null,
    @SerializedName("popularity")
    var popularity: Double? = null,
    @SerializedName("poster_path")
    var posterPath: String? = null,
    @SerializedName("seasons")
    var mediaSeasons: List<MediaSeason>? = null,
    @SerializedName("type")
    var type: Int? = null,
    @SerializedName("language")
    var language: String? = null,
    @SerializedName("uuid")
    var uuid: String? = null,
    @SerializedName("tv_maturity_rating")
    var tvMaturityRating: String? = null,
    @SerializedName("vote_average")
    var voteAverage: Double? = null,
    @SerializedName("vote_count")
    var voteCount: Int? = null,
    @SerializedName("adult")
    var adult: Boolean? = null,
    @SerializedName("avg_rating")
    var avgRating: Int? = null,
    @SerializedName("year")
    var year: String? = null,
    @SerializedName("movie")
    var movie: Video? = null,
    @SerializedName("templates")
    var templates: MovieTemplate? = null,
    @SerializedName("packages")
    var packages: List<MoviePackage>? = null,
    @SerializedName("is_purchasable")
    var isPurchasable: Boolean? = null,
    @SerializedName("is_rentable")
    var isRentable: Boolean? = null,
    @SerializedName("broadcaster")
    var broadcaster: MovieBroadcaster? = null
) : Parcelable {
    // Nullable values are preceded by a presence flag (0 = null, 1 = value follows)
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else LanguageTranslation.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        if (parcel.readInt() == 0) null else LanguageTranslation.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        if (parcel.readInt() == 0) null else LanguageTranslation.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { Genre.CREATOR.createFromParcel(parcel) },
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { MovieCast.CREATOR.createFromParcel(parcel) },
        parcel.readString(),
        parcel.readParcelable<MediaItemPrice>(MovieDataModel::class.java.classLoader),
        parcel.readParcelable<MediaItemPrice>(MovieDataModel::class.java.classLoader),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { MediaSeason.CREATOR.createFromParcel(parcel) },
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else Video.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else MovieTemplate.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { MoviePackage.CREATOR.createFromParcel(parcel) },
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else MovieBroadcaster.CREATOR.createFromParcel(parcel)
    ) {
    }

    // This sequence is the parcel format the Parcel constructor reads; id 7 writes 1, 7 while a
    // null id writes only 0, so each flag decides where every later field sits.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Copying each var into a local lets Kotlin smart-cast it to non-null, which it refuses to
        // do on a mutable property between check and use.
        val id = id
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        // Strings need no manual flag because writeString and readString carry null themselves.
        parcel.writeString(title)
        parcel.writeString(provider)
        val titleTranslations = titleTranslations
        if (titleTranslations == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The translation's own fields follow the flag and are read back by
            // LanguageTranslation.CREATOR.
            titleTranslations.writeToParcel(parcel, flags)
        }
        parcel.writeString(subTitle)
        val subTitleTranslations = subTitleTranslations
        if (subTitleTranslations == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            subTitleTranslations.writeToParcel(parcel, flags)
        }
        parcel.writeString(description)
        val descriptionTranslations = descriptionTranslations
        if (descriptionTranslations == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            descriptionTranslations.writeToParcel(parcel, flags)
        }
        parcel.writeString(backdropPath)
        val categoryId = categoryId
        if (categoryId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(categoryId)
        }
        parcel.writeString(duration)
        val genres = genres
        if (genres == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Lists are written as flag, size, then elements, and the constructor's List(size)
            // builder reads exactly that many; an empty list writes 1, 0 and comes back empty
            // rather than null.
            parcel.writeInt(genres.size)
            for (genre in genres) {
                genre.writeToParcel(parcel, flags)
            }
        }
        val casts = casts
        if (casts == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(casts.size)
            for (cast in casts) {
                // Each cast uses MovieCast's format, which can itself hold nested MovieDataModel
                // entries.
                cast.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(onAir)
        // writeParcelable records the object's class and handles null on its own, so no manual
        // flag precedes the prices; readParcelable with this class's loader restores them.
        parcel.writeParcelable(iptvPackagePrice, flags)
        parcel.writeParcelable(ottPackagePrice, flags)
        val popularity = popularity
        if (popularity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Doubles are written with writeDouble after the flag, matching readDouble in the
            // constructor.
            parcel.writeDouble(popularity)
        }
        parcel.writeString(posterPath)
        val mediaSeasons = mediaSeasons
        if (mediaSeasons == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(mediaSeasons.size)
            for (season in mediaSeasons) {
                season.writeToParcel(parcel, flags)
            }
        }
        val type = type
        if (type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(type)
        }
        parcel.writeString(language)
        parcel.writeString(uuid)
        parcel.writeString(tvMaturityRating)
        val voteAverage = voteAverage
        if (voteAverage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(voteAverage)
        }
        val voteCount = voteCount
        if (voteCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(voteCount)
        }
        val adult = adult
        if (adult == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Booleans are stored as an int after the flag: null is 0; false is 1, 0; true is 1,
            // 1; the reader compares the second int against 0.
            parcel.writeInt(if (adult) 1 else 0)
        }
        val avgRating = avgRating
        if (avgRating == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(avgRating)
        }
        parcel.writeString(year)
        val movie = movie
        if (movie == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The Video's own fields follow here, read back by Video.CREATOR.
            movie.writeToParcel(parcel, flags)
        }
        val templates = templates
        if (templates == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            templates.writeToParcel(parcel, flags)
        }
        val packages = packages
        if (packages == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(packages.size)
            for (moviePackage in packages) {
                // Each package is written in MoviePackage's format after the list count.
                moviePackage.writeToParcel(parcel, flags)
            }
        }
        val isPurchasable = isPurchasable
        if (isPurchasable == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isPurchasable) 1 else 0)
        }
        val isRentable = isRentable
        if (isRentable == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isRentable) 1 else 0)
        }
        val broadcaster = broadcaster
        if (broadcaster == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The broadcaster is the final value, so it must stay the constructor's last read.
            broadcaster.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    // Naming the companion CREATOR exposes the static field that Parcelable requires; MovieCast
    // and other models use it to rebuild nested items.
    companion object CREATOR : Parcelable.Creator<MovieDataModel> {
        override fun createFromParcel(parcel: Parcel): MovieDataModel {
            return MovieDataModel(parcel)
        }

        override fun newArray(size: Int): Array<MovieDataModel?> {
            return arrayOfNulls(size)
        }
    }
}

/**
 * Returns a translated title for this Movie if one is available, defaulting back to the title property
 * if no relevant translations are available.
 */
fun MovieDataModel.getLocalizedTitle(): String? {
    // Falls back to title when the translations are null, toMap gives null, or the map has no
    // entry for cacheLocaleCode, which is read anew on each call.
    return titleTranslations?.toMap()?.get(cacheLocaleCode) ?: title
}

/**
 * Returns a translated subtitle for this Movie if one is available, defaulting back to the subTitle property
 * if no relevant translations are available.
 */
fun MovieDataModel.getLocalizedSubTitle(): String? {
    // Uses the same lookup and fallback rule as getLocalizedTitle, applied to the subtitle.
    return subTitleTranslations?.toMap()?.get(cacheLocaleCode) ?: subTitle
}

/**
 * Returns a translated description for this Movie if one is available, defaulting back to the description property
 * if no relevant translations are available.
 */
fun MovieDataModel.getLocalizedDescription(): String? {
    // Uses the same lookup and fallback rule, applied to the description.
    return descriptionTranslations?.toMap()?.get(cacheLocaleCode) ?: description
}



/**
 * Returns the name for cacheLocaleCode from the translation map, or the plain name when there is
 * no map or no entry for that code.
 */
fun MovieCategory.getLocalizedName(): String? {
    return nameTranslations?.toMap()?.get(cacheLocaleCode) ?: name
}

/**
 * Inside apply, bare names refer to the Dio's properties, so the this@ label is needed to read the
 * source category; a null translation stays null in the Dio.
 */
fun MovieCategory.toMovieCategoryDio(): MovieCategoryDio {
    return MovieCategoryDio().apply {
        id = this@toMovieCategoryDio.id
        name = this@toMovieCategoryDio.name
        nameTranslation = this@toMovieCategoryDio.nameTranslations?.toLanguageTranslationDio()
    }
}

/**
 * Uses the same locale lookup and name fallback as MovieCategory.getLocalizedName.
 */
fun Genre.getLocalizedName(): String? {
    return nameTranslations?.toMap()?.get(cacheLocaleCode) ?: name
}

/**
 * Copies id, name and type, and converts the translations with toLanguageTranslationDio; null
 * translations are copied as null.
 */
fun Genre.toMovieGenre(): MovieGenreDio {
    return MovieGenreDio().apply {
        id = this@toMovieGenre.id
        name = this@toMovieGenre.name
        type = this@toMovieGenre.type
        nameTranslation = this@toMovieGenre.nameTranslations?.toLanguageTranslationDio()
    }
}

fun Video.videoWatchProgress(): Long {
    // Integer percent, truncated: watched 45 of 120 gives 4500 / 120 = 37. The result is 0
    // whenever either duration is zero or negative, which also avoids dividing by zero.
    return if (movieDuration > 0 && watchedDuration > 0) (watchedDuration * 100 / movieDuration) else 0L
}

/**
 * Returns a translated title for this Video if one is available, defaulting back to the title property
 * if no relevant translations are available.
 */
fun Video.getLocalizedTitle(): String? {
    return titleTranslations?.toMap()?.get(cacheLocaleCode) ?: title
}
/**
 * Returns a translated subtitle for this Video if one is available, defaulting back to the subTitle property
 * if no relevant translations are available.
 */
fun Video.getLocalizedSubTitle(): String? {
    return subTitleTranslations?.toMap()?.get(cacheLocaleCode) ?: subTitle
}
/**
 * Returns translated content for this Video if one is available, defaulting back to the content property
 * if no relevant translations are available.
 */
fun Video.getLocalizedContent(): String? {
    // Like the title and subtitle getters, the result follows whatever cacheLocaleCode holds at
    // call time.
    return contentTranslations?.toMap()?.get(cacheLocaleCode) ?: content
}

/**
 * Converts a Video object into its database representation.
 */
fun Video.toVideoDio(movieUuid: String): VideoDio {
    // Fills a new VideoDio field by field, converting each translation with
    // toLanguageTranslationDio and keeping null translations null.
    return VideoDio().apply {
        id = this@toVideoDio.id
        type = this@toVideoDio.type
        // Inside apply the parameter shadows the Dio property, so this.movieUuid is the target and
        // the caller's value links the record to its parent item.
        this.movieUuid = movieUuid
        title = this@toVideoDio.title
        titleTranslations = this@toVideoDio.titleTranslations?.toLanguageTranslationDio()
        subTitle = this@toVideoDio.subTitle
        subTitleTranslations = this@toVideoDio.subTitleTranslations?.toLanguageTranslationDio()
        content = this@toVideoDio.content
        contentTranslations = this@toVideoDio.contentTranslations?.toLanguageTranslationDio()
        stillPath = this@toVideoDio.stillPath
        episode = this@toVideoDio.episode
        webSeriesId = this@toVideoDio.webSeriesId
        webSeriesSeasonId = this@toVideoDio.webSeriesSeasonId
        rating = this@toVideoDio.rating
        // Both durations are copied so the stored record keeps watch progress.
        watchedDuration = this@toVideoDio.watchedDuration
        movieDuration = this@toVideoDio.movieDuration
    }
}

fun MovieDataModel.toMovieBookmark(): MovieBookmarkDataModel {
    // Serializes this item with Gson, then parses the JSON as MovieBookmarkDataModel, giving new
    // objects; only keys that match that class's serialized names carry over, and Gson drops the
    // rest.
    val string = Gson().toJson(this, MovieDataModel::class.java)
    return Gson().fromJson(string, MovieBookmarkDataModel::class.java)
}
