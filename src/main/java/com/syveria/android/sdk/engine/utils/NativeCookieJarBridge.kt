/*
 * Adapts the default java.net CookieHandler to OkHttp's CookieJar, turning cookies into header
 * strings when they are saved and parsing them back when they are loaded.
 */
package com.syveria.android.sdk.engine.utils

import java.net.CookieHandler
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

/**
 * Lets OkHttp use the process-wide java.net CookieHandler (the one ExoHelper installs), so
 * cookies are shared between HttpURLConnection and OkHttp data sources. Without a default
 * handler no cookies are stored or sent.
 */
object NativeCookieJarBridge {

    @JvmStatic
    val sharedCookieJar: CookieJar = object : CookieJar {
        override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
            val handler = CookieHandler.getDefault() ?: return
            // Each cookie is handed over in its Set-Cookie form, all of them under a single
            // Set-Cookie entry.
            handler.put(url.toUri(), mapOf("Set-Cookie" to cookies.map { it.toString() }))
        }

        override fun loadForRequest(url: HttpUrl): List<Cookie> {
            val handler = CookieHandler.getDefault() ?: return emptyList()
            // The handler returns Cookie lines such as "a=1; b=2". Each pair is split off, trimmed
            // and parsed against the request URL, and pairs that cannot be parsed are skipped.
            return handler.get(url.toUri(), emptyMap())
                .filterKeys { it.equals("Cookie", true) || it.equals("Cookie2", true) }
                .values.flatten()
                .flatMap { it.split(';') }
                .mapNotNull { Cookie.parse(url, it.trim()) }
        }
    }
}
