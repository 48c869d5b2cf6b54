package com.syveria.android.sdk.api.model

import com.google.gson.Gson
import com.syveria.android.sdk.cacheLocaleCode
import com.syveria.android.sdk.api.model.db.MovieCategoryDio
import com.syveria.android.sdk.api.model.db.MovieGenreDio
import com.syveria.android.sdk.api.model.db.VideoDio

/**
 * Returns a translated title for this Movie if one is available, defaulting back to the title property
 * if no relevant translations are available.
 */
fun MovieDataModel.getLocalizedTitle(): String? {
    // A translation is used only when it is present for the cached locale code; otherwise,
    // including when there are no translations, the plain title is returned.
    return titleTranslations?.toMap()?.get(cacheLocaleCode) ?: title
}

/**
 * Returns a translated subtitle for this Movie if one is available, defaulting back to the subTitle property
 * if no relevant translations are available.
 */
fun MovieDataModel.getLocalizedSubTitle(): String? {
    return subTitleTranslations?.toMap()?.get(cacheLocaleCode) ?: subTitle
}

/**
 * Returns a translated description for this Movie if one is available, defaulting back to the description property
 * if no relevant translations are available.
 */
fun MovieDataModel.getLocalizedDescription(): String? {
    return descriptionTranslations?.toMap()?.get(cacheLocaleCode) ?: description
}



fun MovieCategory.getLocalizedName(): String? {
    return nameTranslations?.toMap()?.get(cacheLocaleCode) ?: name
}

/**
 * Copies the category into its database form; the translations are converted only when present and
 * stay null otherwise.
 */
fun MovieCategory.toMovieCategoryDio(): MovieCategoryDio {
    return MovieCategoryDio().apply {
        id = this@toMovieCategoryDio.id
        name = this@toMovieCategoryDio.name
        nameTranslation = this@toMovieCategoryDio.nameTranslations?.toLanguageTranslationDio()
    }
}

fun Genre.getLocalizedName(): String? {
    return nameTranslations?.toMap()?.get(cacheLocaleCode) ?: name
}

/**
 * Copies id, name, type and translations into the database genre form.
 */
fun Genre.toMovieGenre(): MovieGenreDio {
    return MovieGenreDio().apply {
        id = this@toMovieGenre.id
        name = this@toMovieGenre.name
        type = this@toMovieGenre.type
        nameTranslation = this@toMovieGenre.nameTranslations?.toLanguageTranslationDio()
    }
}

/**
 * Percentage of the video watched, using integer division; for example 1800 watched of 3600 gives
 * 50. Returns 0 when either duration is zero or negative, which avoids division by zero.
 */
fun Video.videoWatchProgress(): Long {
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
    return contentTranslations?.toMap()?.get(cacheLocaleCode) ?: content
}

/**
 * Converts a Video object into its database representation.
 */
fun Video.toVideoDio(movieUuid: String): VideoDio {
    // The movie UUID comes from the caller and is stored on every video so it can be linked to its
    // parent movie.
    return VideoDio().apply {
        id = this@toVideoDio.id
        type = this@toVideoDio.type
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
        watchedDuration = this@toVideoDio.watchedDuration
        movieDuration = this@toVideoDio.movieDuration
    }
}

/**
 * Converts by writing the model to JSON and reading it back as a bookmark, so only the fields
 * whose JSON names match the bookmark type are carried over.
 */
fun MovieDataModel.toMovieBookmark(): MovieBookmarkDataModel {
    val string = Gson().toJson(this, MovieDataModel::class.java)
    return Gson().fromJson(string, MovieBookmarkDataModel::class.java)
}
