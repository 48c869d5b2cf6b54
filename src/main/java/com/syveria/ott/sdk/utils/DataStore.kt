package com.syveria.ott.sdk.utils

/**
 * These strings are persisted keys; changing one loses whatever was saved under the old name.
 */
const val PREFERENCES_NAME = "rebuild_preference"
const val HOMEPAGE_API = "home_api_used"
const val DOWNLOAD_HEADER_CACHE = "download_header_cache"
const val DOWNLOAD_EPISODE_CACHE = "download_episode_cache"

const val USER_PROVIDER_API = "user_custom_sites"
const val VIDEO_PLAYER_BRIGHTNESS = "video_player_alpha_key"
