/*
 * Copies a LanguageTranslation into its storage form and looks texts up by language code through a
 * map rebuilt on each call.
 */
@file:JvmName("LanguageTranslationKt")

package com.syveria.android.sdk.api.model

import com.syveria.android.sdk.cacheLocaleCode
import com.syveria.android.sdk.api.model.db.LanguageTranslationDio

fun LanguageTranslation.toLanguageTranslationDio(): LanguageTranslationDio {
    return LanguageTranslationDio().also {
        it.en = en
        it.bn = bn
        it.hi = hi
        it.ar = ar
        it.pt = pt
        it.fr = fr
    }
}


val LanguageTranslation.localizedName: String?
    get() {
        // Null when the cached code is not among the six keys or when that language's text is
        // null.
        return this.toMap()[cacheLocaleCode()] ?: null
    }

fun LanguageTranslation.getTranslation(code: String): String? {
    // An unknown code such as "de", or a null entry, falls back to en.
    return this.toMap()[code] ?: en
}

fun LanguageTranslation.toMap(): MutableMap<String, String?> {
    val map = emptyMap<String, String?>().toMutableMap()
    map["en"] = en
    map["hi"] = hi
    map["bn"] = bn
    map["ar"] = ar
    map["fr"] = fr
    map["pt"] = pt
    return map
}
