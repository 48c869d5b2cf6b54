/*
 * App-wide settings nested under the app configuration's meta key, combining translated texts,
 * contact info, currency locale and encryption flags, read by Moshi's generated adapter.
 */
package com.syveria.android.sdk.api.responses

import com.syveria.android.sdk.api.model.LanguageTranslation
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Some property names differ from their keys, as whatsappSupportUrl reads whatsapp_qrcode. Every
 * field defaults to null, so callers must treat absent flags and texts as unset rather than false
 * or empty.
 */
@JsonClass(generateAdapter = true)
class AppMetaConfiguration(
    @Json(name = "welcome_message")
    var welcomeMessage: LanguageTranslation? = null,

    @Json(name = "info")
    var info: AppInfoConfiguration? = null,

    @Json(name = "whatsapp_qrcode")
    var whatsappSupportUrl: String? = null,

    @Json(name = "whatsapp_support")
    var whatsappSupport: LanguageTranslation? = null,

    @Json(name = "terms_of_usages")
    var termsOfUsages: LanguageTranslation? = null,

    @Json(name = "privacy_policy")
    var privacyPolicy: LanguageTranslation? = null,

    @Json(name = "locale_currency")
    var localeCurrency: String? = null,

    @Json(name = "locale_currency_symbol")
    var localeCurrencySymbol: String? = null,

    @Json(name = "signin_method")
    var signinMethod: String? = null,

    @Json(name = "secure_player")
    var securePlayer: String? = null,

    @Json(name = "udp_encryption")
    var udpEncryption: Boolean? = null,

    @Json(name = "udpxy_encryption")
    var udpxyEncryption: Boolean? = null
)
