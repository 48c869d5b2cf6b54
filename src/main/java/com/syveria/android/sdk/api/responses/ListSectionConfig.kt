/*
 * Display settings for a list section, mapped from JSON by Gson through the snake_case keys in
 * each SerializedName annotation.
 */
package com.syveria.android.sdk.api.responses

import com.google.gson.annotations.SerializedName
import com.syveria.android.sdk.api.model.LanguageTranslation

/**
 * Only sectionTitle has no default, so Kotlin callers must pass it; has_more and uppercase are
 * kept as Ints rather than Booleans.
 */
data class ListSectionConfig(
    @SerializedName("section_title")     var sectionTitle: String?,
    @SerializedName("section_title_tr")  var titleTranslations: LanguageTranslation? = null,
    @SerializedName("position")          var position: String? = null,
    @SerializedName("has_more")          var hasMore: Int? = null,
    @SerializedName("uppercase")         var uppercase: Int? = null
)
