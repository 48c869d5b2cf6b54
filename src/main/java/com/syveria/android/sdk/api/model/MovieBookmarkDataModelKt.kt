@file:JvmName("MovieBookmarkDataModelKt")

package com.syveria.android.sdk.api.model

import com.syveria.android.sdk.api.model.db.toLanguageTranslation

/**
 * The stored tvMaturityRating becomes MovieDataModel.tvMaturityRating; createdAt and year are not carried
 * over. Null translations stay null instead of being converted.
 */
fun MovieBookmarkDataModel.toMovieData() =MovieDataModel(
        id,
        title = title,
        titleTranslations = titleTranslations?.toLanguageTranslation(),
        subTitle = subTitle,
        subTitleTranslations = subTitleTranslations?.toLanguageTranslation(),
        type = type,
        posterPath =posterPath,
        backdropPath = backdropPath,
        categoryId = categoryId,
        onAir = onAir,
        popularity = popularity,
        uuid = uuid,
        tvMaturityRating = tvMaturityRating,
        voteAverage = voteAverage,
        voteCount = voteCount,
        avgRating = avgRating
)
