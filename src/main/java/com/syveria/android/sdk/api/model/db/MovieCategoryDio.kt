/*
 * Realm-stored movie category keyed by id, holding a default name and an optional embedded
 * LanguageTranslationDio read from name_tr. toMovieCategory converts the category, and its
 * translation, into the MovieCategory model.
 */
package com.syveria.android.sdk.api.model.db

import com.google.gson.annotations.SerializedName
import com.syveria.android.sdk.api.model.MovieCategory

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class MovieCategoryDio : RealmObject() {

    /**
     * Primitive Int primary key that defaults to 0 until it is set.
     */
    @PrimaryKey
    @JvmField var id: Int = 0

    @SerializedName("name")
    @JvmField var name: String? = null

    @SerializedName("name_tr")
    @JvmField var nameTranslation: LanguageTranslationDio? = null

    fun getId(): Int {
        return id
    }

    fun setId(id: Int) {
        this.id = id
    }

    fun getName(): String? {
        return name
    }

    fun setName(name: String?) {
        this.name = name
    }

    fun getNameTranslation(): LanguageTranslationDio? {
        return nameTranslation
    }

    fun setNameTranslation(nameTranslation: LanguageTranslationDio?) {
        this.nameTranslation = nameTranslation
    }

    /**
     * Converts the translation only when one is present. With no name_tr, the category is built
     * with a null translation and its plain name.
     */
    fun toMovieCategory(): MovieCategory {
        val translation = if (nameTranslation != null) {
            nameTranslation!!.toLanguageTranslation()
        } else {
            null
        }
        return MovieCategory(id, translation, name)
    }

}
