package com.syveria.android.sdk.utils

/**
 * One selectable audio track of the player: its language code, display label and its place in
 * the player's track groups.
 */
data class AudioTrackLanguage(
    val language: String?,
    val label: String?,
    val groupIndex: Int,
    val trackIndex: Int
)
