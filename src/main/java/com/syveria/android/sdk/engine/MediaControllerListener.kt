/*
 * Callbacks a media controller raises for user actions. Every method except onControllerLocked has
 * an empty default, so implementers override only the ones they need.
 */
package com.syveria.android.sdk.engine

import android.widget.ImageButton

interface MediaControllerListener {
    fun onScalePressed() {}
    fun onFullscreenClick() {}
    fun onControllerLocked(view: ImageButton, isLocked: Boolean)
    fun onNextPressed() {}
    fun onPreviousPressed() {}
    fun onSettingPressed() {}
    fun onSettingPressed(engine: PlayerEngine) {}
    fun mediaAudioTrackPressed(engine: PlayerEngine) {}
    fun mediaSubTitlePressed(engine: PlayerEngine) {}
    fun onPlayClick() {}
    fun onPauseClick() {}
}
