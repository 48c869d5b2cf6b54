/*
 * Language-only locales with no country or variant, ready to pass to updateLocale.
 */
package syveria.resources.localehelper

import java.util.Locale

/**
 * The app's languages, by ISO 639 code.
 */
object Locales {
    val english: Locale = Locale("en")
    val spanish: Locale = Locale("es")
    val hindi: Locale = Locale("hi")
    val bangla: Locale = Locale("bn")
    val telugu: Locale = Locale("te")
    val portuguese: Locale = Locale("pt")
    val arabic: Locale = Locale("ar")
    val french: Locale = Locale("fr")
}
