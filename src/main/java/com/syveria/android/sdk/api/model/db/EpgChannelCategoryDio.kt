/*
 * Turns a stored language translation into the API model by copying the en, bn and hi values one
 * for one.
 */
package com.syveria.android.sdk.api.model.db

import com.syveria.android.sdk.api.model.LanguageTranslation

fun LanguageTranslationDio.toLanguageTranslation() : LanguageTranslation{
    val languageTranslation = LanguageTranslation()
    languageTranslation.en = en
    languageTranslation.bn = bn
    languageTranslation.hi = hi
    return languageTranslation
}
