/*
 * Describes a library entry that Gson parses from JSON, with nested price, genre, season, poster
 * and movie objects. Gson can use the no-arg constructor, so keys absent from the JSON keep these
 * field initializers.
 */
package com.syveria.android.sdk.api.model

import com.google.gson.annotations.SerializedName

open class MediaLibrary() {

    @SerializedName("id") var id: Int = 0

    @SerializedName("backdrop_path") var backdropPath: String? = null

    @SerializedName("description") var description: String? = null

    @SerializedName("duration") var duration: String? = null

    @SerializedName("language") var language: String? = null

    @SerializedName("on_air") var onAir: String? = null

    @SerializedName("poster_path") var posterPath: String? = null

    @SerializedName("sub_title") var subTitle: String? = null

    @SerializedName("title") var title: String? = null

    /**
     * The field is nullable but starts at 0, so a missing category_id reads as 0, not null.
     */
    @SerializedName("category_id") var categoryId: Int? = 0

    /**
     * Starts at 7.0 rather than zero, so an entry without avg_rating still reports that rating.
     */
    @SerializedName("avg_rating") var avgRating: Double = 7.0

    @SerializedName("tv_maturity_ratings") var tvMaturityRating: String? = null

    /**
     * A missing type key leaves the value 1.
     */
    @SerializedName("type") var type: Int =1

    @SerializedName("popularity") var popularity: Double =0.0

    @SerializedName("year") var year: String? = null

    @SerializedName("uuid") var uuid: String? = null

    /**
     * Both package prices reuse MediaItemPrice and stay null when they are absent.
     */
    @SerializedName("ottPackagePrice") var ottPackagePrice: MediaItemPrice? = null

    @SerializedName("iptvPackagePrice") var iptvPackagePrice: MediaItemPrice? = null

    @SerializedName("genres") var genres: List<MediaGenres>? = null

    @SerializedName("seasons") var seasons: List<WebSeriesSeason>? = null

    @SerializedName("portrait_poster") var portraitPoster: PortraitPoster? = null

    @SerializedName("landscape_poster") var landscapePoster: LandscapePoster? = null

    @SerializedName("movie") var mediaMovie: MediaMovie? = null
}
