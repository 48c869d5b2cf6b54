/*
 * Holds theme colours and flags that Gson fills from JSON, and can turn them back into a
 * JSONObject. The setters are private, so outside code can only read the values.
 */
package com.syveria.android.sdk.api.model

import com.google.gson.annotations.SerializedName

import org.json.JSONObject

class ThemeData {

    /**
     * Gson sets the backing fields directly by reflection, so the private setters do not stop
     * deserialization.
     */
    @SerializedName("accent") var accent: String? = null
        private set
    @SerializedName("accent_dark") var accentDark: String? = null
        private set
    @SerializedName("accent_light") var accentLight: String? = null
        private set
    @SerializedName("background") var background: String? = null
        private set
    @SerializedName("background_dark") var backgroundDark: String? = null
        private set
    @SerializedName("background_light") var backgroundLight: String? = null
        private set
    @SerializedName("base_theme") var baseTheme: String? = null
        private set
    @SerializedName("primary") var primary: String? = null
        private set
    @SerializedName("primary_dark") var primaryDark: String? = null
        private set
    @SerializedName("primary_light") var primaryLight: String? = null
        private set
    @SerializedName("sha256") var sha256: String? = null
        private set
    /**
     * The no-arg constructor runs this initializer, so when the JSON has no should_tint_nav_bar
     * key the value stays false.
     */
    @SerializedName("should_tint_nav_bar") var shouldTintNavBar: Boolean = false
        private set
    @SerializedName("theme_name") var themeName: String? = null
        private set

    /**
     * Uses the same keys as the annotations but leaves out sha256 and should_tint_nav_bar.
     * JSONObject.put with a null value removes the key, so null fields are absent from the result.
     * For example, a theme with only primary set yields a one-key object.
     */
    fun toJsonObject(): JSONObject {
        val themeData = JSONObject()
        themeData.put("theme_name", themeName)
        themeData.put("base_theme", baseTheme)
        themeData.put("primary", primary)
        themeData.put("primary_dark", primaryDark)
        themeData.put("primary_light", primaryLight)
        themeData.put("accent", accent)
        themeData.put("accent_dark", accentDark)
        themeData.put("accent_light", accentLight)
        themeData.put("background", background)
        themeData.put("background_dark", backgroundDark)
        themeData.put("background_light", backgroundLight)
        return themeData
    }
}
