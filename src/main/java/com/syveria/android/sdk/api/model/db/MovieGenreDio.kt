/*
 * Realm-stored movie genre keyed by id, with an icon, a numeric type, a default name and an
 * optional translated name from name_tr. toMovieGenre maps these onto the Genre model, turning the
 * embedded LanguageTranslationDio into its plain form.
 */
package com.syveria.android.sdk.api.model.db

import com.google.gson.annotations.SerializedName
import com.syveria.android.sdk.api.model.Genre

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class MovieGenreDio : RealmObject() {

    @PrimaryKey
    @JvmField var id: Int = 0

    @JvmField var icon: String? = null

    @SerializedName("name")
    @JvmField var name: String? = null
    @SerializedName("name_tr")
    @JvmField var nameTranslation: LanguageTranslationDio? = null
    /**
     * Nullable, so a genre whose JSON has no type keeps null rather than 0.
     */
    @SerializedName("type")
    @JvmField var type: Int? = null

    fun getId(): Int {
        return id
    }

    fun setId(id: Int) {
        this.id = id
    }

    fun getType(): Int? {
        return type
    }

    fun setType(type: Int?) {
        this.type = type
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

    fun getIcon(): String? {
        return icon
    }

    fun setIcon(icon: String?) {
        this.icon = icon
    }

    /**
     * Genre receives id, type, translation and name in that positional order. Translation is null
     * when no name_tr was stored, and icon is not among the arguments.
     */
    fun toMovieGenre(): Genre {
        val translation = if (nameTranslation != null) {
            nameTranslation!!.toLanguageTranslation()
        } else {
            null
        }
        return Genre(id, type, translation, name)
    }
}
