/*
 * Each entry stands for one preference. The getters read Prefs under the lower-cased entry name
 * and fall back to the entry's value, and the setters write under that same name. Entries given no
 * value default to the empty string.
 */
package com.syveria.android.sdk

import com.syveria.android.sdk.prefs.Prefs

/**
 * Settings kept in [Prefs]: each entry is a key (its name in lower case, as the preference
 * screens name it) and the default read when nothing is stored.
 */
enum class StoreKey(val value: Any = "") {
    CHANNEL_FAVORITES,
    CHANNEL_RECENT_PLAYED,
    DEVICE_TYPE("android-phone"),
    NOTIFICATION_TOKEN_SYNC(false),
    OMS_CLIENT_IDENTIFIER,
    OMS_PLATFORM_SCOPE,
    OPERATOR_COMMAND_MESSAGE,
    PREFS_ADS_DISABLE_ALL(false),
    PREFS_ADS_GEO(false),
    PREFS_ADS_GOOGLE_VAST(false),
    PREFS_ADULT_CONTENT(false),
    PREFS_APPEARANCE("auto"),
    PREFS_DATA_SAVING(false),
    PREFS_LANGUAGE_LOCALE("en"),
    PREFS_LOCATION_COUNTRY,
    PREFS_ZOOM_TO_FIT_SCREEN(false),
    PREF_PICTURE_IN_PICTURE(false),
    SETTINGS_APP_TERMS_OF_USAGES,
    SETTINGS_BUILD_DATE_TIME,
    SETTINGS_PRIVACY_POLICY,
    SYNC_LAYOUT(false),
    SYVERIA_DEVICE_ID,
    SYVERIA_ETH_MAC_ADDRESS,
    SYVERIA_USER_AGENT,
    THEME_DATA,
    UI_HOME_MENU_SCREEN(false);

    /**
     * Renaming an entry changes this key, so values stored under the old name are no longer found.
     */
    val key: String = name.lowercase()

    fun asString(): String = Prefs.getString(key, value.toString())

    /**
     * A default that is not a Boolean, such as the empty string, reads as false when nothing is
     * stored.
     */
    fun asBoolean(): Boolean = Prefs.getBoolean(key, value as? Boolean ?: false)

    fun putString(text: String) = Prefs.putString(key, text)

    fun putBoolean(flag: Boolean) = Prefs.putBoolean(key, flag)

    fun removeStoreKey() = Prefs.remove(key)

    /**
     * Compares the stored device type, so the default "android-phone" gives false until another
     * type is put.
     */
    fun isTablet(): Boolean = asString() == "android-tablet"
}
