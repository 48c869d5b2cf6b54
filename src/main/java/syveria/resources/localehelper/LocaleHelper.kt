/*
 * Stores the chosen locale as a BCP 47 language tag in private shared preferences and builds
 * contexts whose configuration carries it. The activity and application classes call onAttach from
 * attachBaseContext.
 */
package syveria.resources.localehelper

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

/**
 * Keeps the locale the user chose and wraps contexts with it. Until one is chosen the system
 * locale is used.
 */
object LocaleHelper {
    private const val PREFS_NAME = "syveria_locale_helper"
    private const val KEY_LANGUAGE_TAG = "locale_language_tag"

    /**
     * The JVM default captured on the first onAttach, before any setDefault call replaces it, so
     * getLocale can still report the system locale.
     */
    private var systemLocale: Locale? = null

    fun hasLocaleSelection(context: Context): Boolean =
        prefs(context).contains(KEY_LANGUAGE_TAG)

    fun getLocale(context: Context): Locale {
        val tag = prefs(context).getString(KEY_LANGUAGE_TAG, null)
        // A stored tag such as pt-BR becomes its Locale again. With no tag, the captured system
        // locale is used, or the current default if onAttach has not run yet.
        return if (tag != null) Locale.forLanguageTag(tag) else systemLocale ?: Locale.getDefault()
    }

    fun setLocale(context: Context, locale: Locale) {
        prefs(context).edit().putString(KEY_LANGUAGE_TAG, locale.toLanguageTag()).apply()
    }

    /** The context with the chosen locale in its configuration; unchanged when none is chosen. */
    fun onAttach(context: Context): Context {
        if (systemLocale == null) systemLocale = Locale.getDefault()
        if (!hasLocaleSelection(context)) return context
        val locale = getLocale(context)
        Locale.setDefault(locale)
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        configuration.setLayoutDirection(locale)
        return context.createConfigurationContext(configuration)
    }

    private fun prefs(context: Context) =
        (context.applicationContext ?: context).getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
}

/**
 * The locale this context's resources use.
 */
fun Context.getCurrentLocale(): Locale {
    val locales = resources.configuration.locales
    return if (!locales.isEmpty) locales[0] else Locale.getDefault()
}
