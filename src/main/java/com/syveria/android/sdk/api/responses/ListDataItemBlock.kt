/*
 * Models one block of a list screen: Gson fills its configuration fields from JSON, and its other
 * nullable fields hold the content that belongs to it. cloneObject makes a copy that keeps only
 * the block's identity and configuration. getLocalizedTitle reads the saved language from Prefs to
 * choose a section title.
 */
package com.syveria.android.sdk.api.responses

import com.google.gson.annotations.SerializedName
import com.syveria.android.sdk.api.model.AdDataModel
import com.syveria.android.sdk.api.model.EmptyStateData
import com.syveria.android.sdk.api.model.EpgChannel
import com.syveria.android.sdk.api.model.EpgChannelCategory
import com.syveria.android.sdk.api.model.EpgChannelProgram
import com.syveria.android.sdk.api.model.EpgChannelProgramRecord
import com.syveria.android.sdk.api.model.Genre
import com.syveria.android.sdk.api.model.ListItemType
import com.syveria.android.sdk.api.model.MenuContentModel
import com.syveria.android.sdk.api.model.MovieDataModel
import com.syveria.android.sdk.api.model.Video
import com.syveria.android.sdk.StoreKey
import com.syveria.android.sdk.api.model.toMap
import com.syveria.android.sdk.prefs.Prefs

/**
 * Gson reads the fields marked with SerializedName from those JSON keys and the unmarked fields
 * under their Kotlin names. As a data class, equals and copy cover every field, content lists
 * included.
 */
data class ListDataItemBlock(
    @SerializedName("type")
    var type: ListItemType? = null,
    @SerializedName("list_type")
    var listType: String? = null,
    @SerializedName("uuid")
    var uuid: String,
    @SerializedName("sortOrder")
    var sortOrder: Int,
    @SerializedName("category_id")
    var categoryId: Int? = null,
    @SerializedName("genre_id")
    var genreId: Int? = null,
    @SerializedName("ad_config")
    var adConfig: AdConfig? = null,
    @SerializedName("section_config")
    var sectionConfig: ListSectionConfig? = null,
    @SerializedName("list_config")
    var listConfiguration: ListConfiguration? = null,
    @SerializedName("content_type")
    var menuContentType: String? = null,
    @SerializedName("content_items")
    var menuContentItems: List<Int>? = null,
    val emptyStateData: EmptyStateData? = null,
    val spanSize: Int = 4,
    val visibleItems: Float? = null,
    // EPG Data
    var categories: List<EpgChannelCategory>? = null,
    var category: EpgChannelCategory? = null,
    var channels: List<EpgChannel>? = null,
    @SerializedName("movies")
    var movies: List<MovieDataModel>? = null,
    var videos: List<Video>? = null,
    var genres: List<Genre>? = null,
    var programs: List<EpgChannelProgram>? = null,
    var recordings: List<EpgChannelProgramRecord>? = null,
    var banners: List<AdDataModel>? = null,
    var banner: AdDataModel? = null,
    var menuContentModels: List<MenuContentModel>? = null,
    // Generic list of content items
    var listContentData: List<Any>? = null
)

/**
 * Copies by reference: the copy shares sectionConfig and listConfiguration, so changing their var
 * fields changes both blocks.
 */
fun ListDataItemBlock.cloneObject(): ListDataItemBlock {
    // Every field not named here takes its constructor default. Content lists such as movies or
    // channels become null, spanSize becomes 4, and menuContentItems becomes null, so the clone
    // holds no loaded content.
    return ListDataItemBlock(
        uuid     = this.uuid,
        sortOrder    = this.sortOrder,
        type     = this.type,
        sectionConfig  = this.sectionConfig,
        listConfiguration    = this.listConfiguration
    )
}

/**
 * Returns null only when no translation matches the active locale and sectionTitle is also null.
 * For example, with locale "de" and translations only for "en", the result is sectionTitle,
 * because map lookup needs an exact key match.
 */
fun ListSectionConfig.getLocalizedTitle(): String? {
    // Uses the stored language locale, or the preference's default when none is saved.
    val activeLocale = Prefs.getString(
        StoreKey.PREFS_LANGUAGE_LOCALE.key,
        StoreKey.PREFS_LANGUAGE_LOCALE.value.toString()
    )
    // Falls back to sectionTitle when there are no translations or none for the active locale.
    return this.titleTranslations?.toMap()?.get(activeLocale) ?: this.sectionTitle
}
