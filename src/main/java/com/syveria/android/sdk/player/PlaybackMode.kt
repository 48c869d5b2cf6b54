/*
 * Five playback kinds; PlayerConfig.mode selects one and starts at GENERAL.
 */
package com.syveria.android.sdk.player

enum class PlaybackMode {
    GENERAL, CHANNEL_LIVE, CATCHUP_TV, VIDEO, EXTERNAL
}
