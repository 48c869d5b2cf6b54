// Stand-in for the Cyanea theme library (com.syveria.theme; no file of it is in the tree): keeps the
// base theme (dark/light) and the colours it is given, in its own shared preferences.
package com.syveria.theme

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.graphics.Color

class Cyanea private constructor(private val prefs: SharedPreferences?) {

    enum class BaseTheme { LIGHT, DARK }

    var baseTheme: BaseTheme = prefs?.getString(KEY_BASE_THEME, null)
        ?.let { name -> BaseTheme.values().firstOrNull { it.name == name } } ?: BaseTheme.LIGHT
        private set

    /** True once a theme has been applied, in this run or an earlier one. */
    val isThemeModified: Boolean get() = prefs?.contains(KEY_BASE_THEME) == true

    val isDark: Boolean get() = baseTheme == BaseTheme.DARK
    val isLight: Boolean get() = baseTheme == BaseTheme.LIGHT

    /**
     * These defaults are fixed values, and the res passed to init is stored but never read,
     * whereas the library takes its default colours from its resources.
     */
    var primary: Int = color(KEY_PRIMARY, Color.parseColor("#3F51B5")); private set
    var primaryDark: Int = color(KEY_PRIMARY_DARK, Color.parseColor("#303F9F")); private set
    var primaryLight: Int = color(KEY_PRIMARY_LIGHT, Color.parseColor("#7986CB")); private set
    var accent: Int = color(KEY_ACCENT, Color.parseColor("#FF4081")); private set
    var accentDark: Int = color(KEY_ACCENT_DARK, Color.parseColor("#F50057")); private set
    var accentLight: Int = color(KEY_ACCENT_LIGHT, Color.parseColor("#FF80AB")); private set
    var backgroundColor: Int = color(KEY_BACKGROUND, if (isDark) Color.parseColor("#303030") else Color.parseColor("#FAFAFA")); private set
    var backgroundColorDark: Int = color(KEY_BACKGROUND_DARK, if (isDark) Color.BLACK else Color.parseColor("#E0E0E0")); private set
    var backgroundColorLight: Int = color(KEY_BACKGROUND_LIGHT, if (isDark) Color.parseColor("#424242") else Color.WHITE); private set

    private fun color(key: String, def: Int) = prefs?.getInt(key, def) ?: def

    fun edit(): Editor = Editor(this)

    /** Collects changes and stores them all on apply(). */
    class Editor internal constructor(private val cyanea: Cyanea) {
        private val values = mutableMapOf<String, Any>()

        fun baseTheme(theme: BaseTheme) = apply { values[KEY_BASE_THEME] = theme }
        fun primary(color: Int) = apply { values[KEY_PRIMARY] = color }
        fun primaryDark(color: Int) = apply { values[KEY_PRIMARY_DARK] = color }
        fun primaryLight(color: Int) = apply { values[KEY_PRIMARY_LIGHT] = color }
        fun accent(color: Int) = apply { values[KEY_ACCENT] = color }
        fun accentDark(color: Int) = apply { values[KEY_ACCENT_DARK] = color }
        fun accentLight(color: Int) = apply { values[KEY_ACCENT_LIGHT] = color }
        fun background(color: Int) = apply { values[KEY_BACKGROUND] = color }
        fun backgroundDark(color: Int) = apply { values[KEY_BACKGROUND_DARK] = color }
        fun backgroundLight(color: Int) = apply { values[KEY_BACKGROUND_LIGHT] = color }

        // Returns the Cyanea itself, whereas the library's apply returns an object used to
        // recreate activities with the new theme.
        fun apply(): Cyanea {
            val editor = cyanea.prefs?.edit()
            values.forEach { (key, value) ->
                when (value) {
                    is BaseTheme -> {
                        cyanea.baseTheme = value
                        editor?.putString(key, value.name)
                    }
                    is Int -> {
                        when (key) {
                            KEY_PRIMARY -> cyanea.primary = value
                            KEY_PRIMARY_DARK -> cyanea.primaryDark = value
                            KEY_PRIMARY_LIGHT -> cyanea.primaryLight = value
                            KEY_ACCENT -> cyanea.accent = value
                            KEY_ACCENT_DARK -> cyanea.accentDark = value
                            KEY_ACCENT_LIGHT -> cyanea.accentLight = value
                            KEY_BACKGROUND -> cyanea.backgroundColor = value
                            KEY_BACKGROUND_DARK -> cyanea.backgroundColorDark = value
                            KEY_BACKGROUND_LIGHT -> cyanea.backgroundColorLight = value
                        }
                        editor?.putInt(key, value)
                    }
                }
            }
            editor?.apply()
            return cyanea
        }
    }

    companion object {
        private const val PREF_FILE = "com.syveria.theme.cyanea"
        private const val KEY_BASE_THEME = "base_theme"
        private const val KEY_PRIMARY = "primary"
        private const val KEY_PRIMARY_DARK = "primary_dark"
        private const val KEY_PRIMARY_LIGHT = "primary_light"
        private const val KEY_ACCENT = "accent"
        private const val KEY_ACCENT_DARK = "accent_dark"
        private const val KEY_ACCENT_LIGHT = "accent_light"
        private const val KEY_BACKGROUND = "background"
        private const val KEY_BACKGROUND_DARK = "background_dark"
        private const val KEY_BACKGROUND_LIGHT = "background_light"

        private var app: Application? = null
        private var res: Resources? = null
        private var loggingEnabled = false
        private var cyanea: Cyanea? = null

        /** Without init the instance still works, but keeps its values in memory only. */
        @JvmStatic
        val instance: Cyanea
            get() = cyanea ?: synchronized(this) {
                cyanea ?: Cyanea(app?.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)).also { cyanea = it }
            }

        @JvmStatic
        fun init(app: Application, res: Resources) {
            this.app = app
            this.res = res
            synchronized(this) { cyanea = Cyanea(app.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)) }
        }

        @JvmStatic
        fun setLoggingEnabled(enabled: Boolean) {
            // Nothing in this stub reads the flag, so enabling it produces no output, unlike the
            // library, which logs when it is enabled.
            loggingEnabled = enabled
        }
    }
}
