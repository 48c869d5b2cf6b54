// Stand-in for the Cyanea theme library's CyaneaTheme: a theme read from JSON (theme_name, base_theme
// and the colour keys) that it applies to a Cyanea.
package com.syveria.theme.prefs

import android.graphics.Color
import com.syveria.theme.Cyanea
import org.json.JSONObject

class CyaneaTheme private constructor(
    val themeName: String,
    val baseTheme: Cyanea.BaseTheme,
    private val colors: Map<String, Int>
) {

    /** Only the colours the JSON holds are changed. */
    fun apply(cyanea: Cyanea): Cyanea.Editor {
        val editor = cyanea.edit().baseTheme(baseTheme)
        colors["primary"]?.let { editor.primary(it) }
        colors["primary_dark"]?.let { editor.primaryDark(it) }
        colors["primary_light"]?.let { editor.primaryLight(it) }
        colors["accent"]?.let { editor.accent(it) }
        colors["accent_dark"]?.let { editor.accentDark(it) }
        colors["accent_light"]?.let { editor.accentLight(it) }
        colors["background"]?.let { editor.background(it) }
        colors["background_dark"]?.let { editor.backgroundDark(it) }
        colors["background_light"]?.let { editor.backgroundLight(it) }
        editor.apply()
        return editor
    }

    companion object {
        private val COLOR_KEYS = listOf(
            "primary", "primary_dark", "primary_light",
            "accent", "accent_dark", "accent_light",
            "background", "background_dark", "background_light"
        )

        /** A colour that does not parse throws IllegalArgumentException, as Color.parseColor does. */
        @JvmStatic
        fun newInstance(jsonObject: JSONObject): CyaneaTheme {
            val base = if (jsonObject.optString("base_theme").equals("DARK", ignoreCase = true)) {
                Cyanea.BaseTheme.DARK
            } else {
                Cyanea.BaseTheme.LIGHT
            }
            val colors = COLOR_KEYS.filter { jsonObject.has(it) }
                .associateWith { Color.parseColor(jsonObject.getString(it)) }
            return CyaneaTheme(jsonObject.optString("theme_name"), base, colors)
        }
    }
}
