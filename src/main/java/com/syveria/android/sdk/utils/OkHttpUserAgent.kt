/*
 * Assembles a User-Agent string from the app's name and version, the Android release and the
 * OkHttp library version.
 */
package com.syveria.android.sdk.utils

import android.content.Context
import android.os.Build
import okhttp3.OkHttp

/**
 * Builds the User-Agent the app sends, in ExoPlayer's format with the HTTP library in place of the
 * player: "name/version (Linux;Android 14) okhttp/4.12.0".
 */
class OkHttpUserAgent(private val context: Context, private val applicationName: String) {

    fun getUserAgentString(libraryName: String): String {
        val versionName = try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: Exception) {
            // A missing package and a null versionName both give "?", so the string is always
            // complete.
            null
        } ?: "?"
        return "$applicationName/$versionName (Linux;Android ${Build.VERSION.RELEASE}) $libraryName/${OkHttp.VERSION}"
    }
}
