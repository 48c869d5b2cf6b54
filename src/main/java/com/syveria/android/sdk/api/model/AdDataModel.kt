/*
 * Holds one ad as parsed from JSON with Gson. Properties with @SerializedName read the snake_case
 * keys, such as "primary_text_tr" for the primary text translations. The other properties, adset,
 * media, uuid and localPriority, are read under their own Kotlin names. The extension functions in
 * AdDataModelKt read media and change localPriority.
 */
package com.syveria.android.sdk.api.model

import com.google.gson.annotations.SerializedName

/**
 * As a data class, equals and hashCode cover every constructor property, including the mutable
 * ones. Changing localPriority or placementCode therefore changes equality while the object sits
 * in a hash-based collection.
 */
data class AdDataModel(
    val adset: Adset,
    val media: Media,
    val uuid: String,
    var localPriority: Int = 0,
    @SerializedName("primary_text")
    val primary_text: String?,
    @SerializedName("primary_text_tr")
    var primaryTetTranslations: LanguageTranslation? = null,
    @SerializedName("callback")
    val callback: AdCallback? = null,
    @SerializedName("provider")
    val provider: AdProvider?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("description_tr")
    var descriptionTranslations: LanguageTranslation? = null,
    @SerializedName("headline")
    val headline: String?,
    @SerializedName("headline_tr")
    var headlineTranslations: LanguageTranslation? = null,
    @SerializedName("web_display_url")
    val web_display_url: String?,
    @SerializedName("web_url")
    val web_url: String?,
    @SerializedName("placement_code")
    var placementCode: Int? = null,
    @SerializedName("trackerUuid")
    var trackerUuid: String? = null,
    @SerializedName("geo_postal_codes")
    var geoPostalCodes: String? = null,
    @SerializedName("languages")
    var languages: List<String>? = null,
    @SerializedName("ad_overlay")
    var adOverlay: Boolean? = null,
    @SerializedName("display_time")
    var adDisplayTime: Int? = null,
    @SerializedName("ad_width_ratio")
    var adWidthRatio: Float? = null,
    @SerializedName("ad_height_ratio")
    var adHeightRatio: Float? = null,
    @SerializedName("placements")
    var placements: List<Int>? = null
) {
    // Declared in the body, so equals, hashCode, copy and toString ignore it, and two ads
    // differing only in playback state compare equal.
    var isPlaying = false
}
