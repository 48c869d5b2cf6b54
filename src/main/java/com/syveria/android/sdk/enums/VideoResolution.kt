/*
 * Four fixed quality steps, each with a display name and its frame size in pixels.
 */
package com.syveria.android.sdk.enums

/**
 * Video qualities a channel may set as its lowest and highest ("min_video_quality",
 * "max_video_quality"); the player limits its track selection to these sizes.
 */
enum class VideoResolution(val resolutionName: String, val width: Int, val height: Int) {
    SD("SD", 720, 576),
    HD("HD", 1280, 720),
    FullHD("FHD", 1920, 1080),
    FourK("4K", 3840, 2160);

    companion object {
        /**
         * Matches either name while ignoring case: "fhd" and "FullHD" both give FullHD, and null
         * or an unknown name gives null.
         */
        fun findByName(name: String?): VideoResolution? =
            values().firstOrNull { it.resolutionName.equals(name, true) || it.name.equals(name, true) }
    }
}
