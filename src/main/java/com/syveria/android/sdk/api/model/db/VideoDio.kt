/*
 * Stores one video in Realm and maps it to the SDK's Video model. Gson fills the fields from the
 * snake_case JSON keys, and toVideo copies them into Video. Title, subtitle and content each have
 * a plain string plus a nested LanguageTranslationDio, which toVideo converts. movieUuid and
 * updatedAt stay on the stored record and are not passed to Video.
 */
package com.syveria.android.sdk.api.model.db

import com.google.gson.annotations.SerializedName
import com.syveria.android.sdk.api.model.Video

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

import java.util.Date

/**
 * Kept open because Realm generates a subclass for each model class.
 */
open class VideoDio: RealmObject() {
    /**
     * Primary key, so Realm keeps at most one row per id.
     */
    @PrimaryKey
    var id: Int? = null

    @SerializedName("movie_uuid")
    var movieUuid: String? = null

    @SerializedName("type")
    var type: Int? = null

    @SerializedName("sub_title")
    var subTitle: String? = null
    @SerializedName("sub_title_tr")
    var subTitleTranslations: LanguageTranslationDio? = null

    @SerializedName("title")
    var title: String? = null
    @SerializedName("title_tr")
    var titleTranslations: LanguageTranslationDio? = null

    @SerializedName("content")
    var content: String? = null
    @SerializedName("content_tr")
    var contentTranslations: LanguageTranslationDio? = null

    @SerializedName("still_path")
    var stillPath: String? = null

    @SerializedName("episode")
    var episode: Int? = null

    @SerializedName("web_series_id")
    var webSeriesId: Int? = null

    @SerializedName("web_series_season_id")
    var webSeriesSeasonId: Int? = null

    /**
     * Non-null with a default of 0, unlike the nullable fields around it.
     */
    @SerializedName("watched_duration")
    var watchedDuration: Long = 0

    @SerializedName("movie_duration")
    var movieDuration: Long = 0

    @SerializedName("rating")
    var rating: String? = null

    @SerializedName("updated_at")
    var updatedAt: Date? = null

    fun toVideo(): Video {
        return Video(
            id = this.id?.toInt() ?: 0,
            type = this.type,
            title = this.title,
            titleTranslations = this.titleTranslations?.toLanguageTranslation(),
            subTitle = this.subTitle,
            subTitleTranslations = this.subTitleTranslations?.toLanguageTranslation(),
            episode = this.episode,
            webSeriesId = this.webSeriesId,
            webSeriesSeasonId = this.webSeriesSeasonId,
            content = this.content,
            contentTranslations = this.contentTranslations?.toLanguageTranslation(),
            stillPath = this.stillPath,
            watchedDuration = this.watchedDuration,
            movieDuration = this.movieDuration,
            rating = this.rating
        )
    }
}
