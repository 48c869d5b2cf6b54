/*
 * Immutable value pairing a Uri and a name with optional path, display, id, episode, season and
 * header fields, all defaulting to null.
 */
package com.syveria.ott.sdk.utils

import android.net.Uri

data class ExtractorUri(
    val uri: Uri,
    val name: String,
    val basePath: String? = null,
    val relativePath: String? = null,
    val displayName: String? = null,
    val id: Int? = null,
    val parentId: Int? = null,
    val episode: Int? = null,
    val season: Int? = null,
    val headerName: String? = null,
)
