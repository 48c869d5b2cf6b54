/*
 * OkHttp interceptors that copy the outgoing request, stamp it with headers read from stored
 * preferences and pass it on. All of them add the shared device and app headers. The OMS, VOD and
 * catch-up interceptors also add the bearer token, and VOD and catch-up add their server keys from
 * CacheManager's configuration; the ads interceptor sends no token. Values are read on every call,
 * so a changed preference applies to the next request.
 */
package com.syveria.android.sdk.api.headers

import com.syveria.android.sdk.StoreKey
import com.syveria.android.sdk.api.CacheManager
import com.syveria.android.sdk.prefs.Prefs
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Headers every server call carries: the device, the app and the user's language.
 */
private fun Request.Builder.deviceHeaders(): Request.Builder = apply {
    // header() replaces any value of the same name, so these override what the caller set; an
    // unset preference is sent as an empty value.
    header("Accept", "application/json")
    header("Accept-Language", StoreKey.PREFS_LANGUAGE_LOCALE.asString())
    header("X-Device-Id", StoreKey.SYVERIA_DEVICE_ID.asString())
    header("X-Device-Type", StoreKey.DEVICE_TYPE.asString())
    header("X-Platform-Client", Prefs.getString("syveria_platform_sdk_client", ""))
    header("X-Sdk-Scope", Prefs.getString("syveria_sdk_scope", ""))
    header("X-App-Package", Prefs.getString("syveria_app_package_name", ""))
    // Stored as Base64.DEFAULT wrote it, with a trailing newline that a header may not hold.
    header("X-App-Signature", Prefs.getString("syveria_app_hash_signature", "").trim())
    header("X-App-Version", Prefs.getString("app_version_name", ""))
    // Left out when empty, so no blank User-Agent replaces the default one.
    StoreKey.SYVERIA_USER_AGENT.asString().takeIf { it.isNotEmpty() }?.let { header("User-Agent", it) }
}

/**
 * The signed-in user's access token, when there is one.
 */
private fun Request.Builder.authorization(): Request.Builder = apply {
    val token = Prefs.getString("syveria_authAccessToken", "")
    // With no stored token no Authorization header is added, and any one the caller set is kept.
    if (token.isNotEmpty()) header("Authorization", "Bearer $token")
}

class OmsHeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().deviceHeaders().authorization().build())
}

/**
 * VOD calls also carry the VOD server's app key and secret from the app configuration.
 */
class MovieHeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val vod = CacheManager.shared.omsConfiguration.vodSettings
        val builder = chain.request().newBuilder().deviceHeaders().authorization()
        // When the configuration has no VOD settings, the request goes out without the key
        // headers.
        vod?.let { builder.header("app-key", it.appKey).header("secret-key", it.secretKey) }
        return chain.proceed(builder.build())
    }
}

/**
 * Catch-up calls also carry the catch-up server's key and secret from the app configuration.
 */
class CtvHeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val ctv = CacheManager.shared.omsConfiguration.catchupTVConfig
        val builder = chain.request().newBuilder().deviceHeaders().authorization()
        // As with VOD, missing catch-up settings mean the request is sent without these two
        // headers.
        ctv?.let { builder.header("api-key", it.apiKey).header("api-secret", it.apiSecret) }
        return chain.proceed(builder.build())
    }
}

class AdsHeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().deviceHeaders().build())
}
