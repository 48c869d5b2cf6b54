/*
 * Maps a URL to one of the engine's source formats by checking the scheme first, then for a udpxy
 * path, then the file extension.
 */
package com.syveria.android.sdk.engine.engine

import android.net.Uri

/**
 * Media formats the engine builds sources for, recognised from a URL.
 */
@Suppress("EnumEntryName")
enum class PKMediaFormat(val pathExt: String) {
    dash("mpd"),
    hls("m3u8"),
    mp4("mp4"),
    mp3("mp3"),
    mov("mov"),
    mkv("mkv"),
    udp("udp"),
    udpxy("udp");

    companion object {
        /**
         * "udp://" URLs are multicast, http URLs with a "/udp/" path go through a udpxy proxy;
         * otherwise the path's extension decides. Returns null for an unknown or missing extension.
         */
        @JvmStatic
        fun valueOfUrl(url: String): PKMediaFormat? {
            val uri = Uri.parse(url)
            if (uri.scheme.equals("udp", true)) return udp
            val path = uri.path ?: return null
            if (path.contains("/udp/")) return udpxy
            val ext = path.substringAfterLast('.', "").lowercase()
            if (ext.isEmpty()) return null
            // udp and udpxy share "udp", so a file ending in ".udp" matches nothing and returns
            // null.
            return values().firstOrNull { it != udp && it != udpxy && it.pathExt == ext }
        }
    }
}
