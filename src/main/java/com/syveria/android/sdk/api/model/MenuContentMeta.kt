/*
 * Holds optional app links, version details and a download URL, each null by default.
 */
package com.syveria.android.sdk.api.model

data class MenuContentMeta(
    val android_app_link: String? = null,
    val ios_app_link: String? = null,
    val version_code: String? = null,
    val version: String? = null,
    val app_download_url: String? = null
)
