package com.syveria.android.sdk.api.responses

import com.syveria.android.sdk.StoreKey
import com.syveria.android.sdk.api.model.toMap
import com.syveria.android.sdk.prefs.Prefs

/**
 * Copies by reference: the copy shares sectionConfig and listConfiguration, so changing their var
 * fields changes both blocks.
 */
fun ListDataItemBlock.cloneObject(): ListDataItemBlock {
    return ListDataItemBlock(
        uuid     = this.uuid,
        sortOrder    = this.sortOrder,
        type     = this.type,
        sectionConfig  = this.sectionConfig,
        listConfiguration    = this.listConfiguration
    )
}

fun ListSectionConfig.getLocalizedTitle(): String? {
    // Uses the stored language locale, or the preference's default when none is saved.
    val activeLocale = Prefs.getString(
        StoreKey.PREFS_LANGUAGE_LOCALE.key,
        StoreKey.PREFS_LANGUAGE_LOCALE.value.toString()
    )
    // Falls back to sectionTitle when there are no translations or none for the active locale.
    return this.titleTranslations?.toMap()?.get(activeLocale) ?: this.sectionTitle
}
