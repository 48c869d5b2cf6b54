/*
 * Holds one menu entry parsed from JSON, annotated for both Gson and Moshi; only id and type must
 * be supplied, and every other field defaults to null.
 */
package com.syveria.android.sdk.api.model

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

data class MenuContentModel(
    val id: Int,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("name_tr")
    val name_tr: LanguageTranslation? = null,
    val fallback_url: String? = null,
    val icon: String? = null,
    val type: String,
    @SerializedName("platform")
    @Json(name="platform")
    val platform: String? = null,
    val url: String? = null,
    @SerializedName("meta")
    val meta: MenuContentMeta? = null
)
