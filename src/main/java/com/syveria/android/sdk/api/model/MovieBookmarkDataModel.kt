/*
 * Holds a bookmarked movie as a Realm object that Gson can also fill from JSON, so a server record
 * can be parsed and stored without a separate type. The class is open, with mutable nullable
 * fields and a no-argument constructor, as Realm model classes need, and translated titles are
 * kept as LanguageTranslationDio objects.
 */
package com.syveria.android.sdk.api.model

import com.google.gson.annotations.SerializedName
import com.syveria.android.sdk.api.model.db.LanguageTranslationDio
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class MovieBookmarkDataModel : RealmObject() {
    /**
     * Realm primary key, so each stored bookmark has a distinct id; two records with the same id
     * cannot coexist in the table.
     */
    @PrimaryKey
    @SerializedName("id")
    var id: Int? = null
    @SerializedName("type")
    var type: Int? = null
    @SerializedName("uuid")
    var uuid: String? = null
    @SerializedName("title")
    var title: String? = null
    @SerializedName("title_tr")
    var titleTranslations: LanguageTranslationDio? = null
    @SerializedName("backdrop_path")
    var backdropPath: String? = null
    @SerializedName("poster_path")
    var posterPath: String? = null
    @SerializedName("sub_title")
    var subTitle: String? = null
    @SerializedName("sub_title_tr")
    var subTitleTranslations: LanguageTranslationDio? = null
    @SerializedName("vote_average")
    var voteAverage: Double? = null
    @SerializedName("popularity")
    var popularity: Double? = null
    @SerializedName("on_air")
    var onAir: String? = null
    @SerializedName("category_id")
    var categoryId: Int? = null
    @SerializedName("avg_rating")
    var avgRating: Int? = null
    @SerializedName("tv_maturity_rating")
    var tvMaturityRating: String? = null
    @SerializedName("vote_count")
    var voteCount: Int? = null
    @SerializedName("created_at")
    var createdAt: String? = null
    @SerializedName("year")
    var year: String? = null
}
