/*
 * Gives display helpers: one formats a user's mobile number for the UI, and one picks a channel
 * name for the stored locale.
 */
@file:JvmName("AuthUserKt")

package com.syveria.android.sdk.api.model

import android.content.Context
import com.syveria.android.sdk.R
import com.syveria.android.sdk.StoreKey
import com.syveria.android.sdk.extentions.getLastCharacters

fun AuthUser.mobileVisible(context: Context): String {
    // When mobile_no is null, the format argument is null rather than being skipped.
    return context.getString(R.string.mobile_encrypt, mobile_no?.getLastCharacters(limit = 2))
}

/**
 * Looks up channel_name_tr by the stored locale and falls back to channel_name, then to an empty
 * string, when the map, the key or the translation is missing.
 */
fun AlacarteChannel.getLocalizedChannelName():String{
    val locale = StoreKey.PREFS_LANGUAGE_LOCALE.asString()
    return this.channel_name_tr?.toMap()?.get(locale)?:this.channel_name.orEmpty()

}
