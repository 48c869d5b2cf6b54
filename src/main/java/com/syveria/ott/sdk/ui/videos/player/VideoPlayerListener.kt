/*
 * The set of commands the player fragment sends to its host. None of them returns a value, so the
 * host decides how and whether to carry each one out.
 */
package com.syveria.ott.sdk.ui.videos.player

/**
 * The link from VideoPlayerFragment to the activity hosting it: the more-videos sheet, the saved
 * watch progress and the episode switches are the host's job.
 */
interface VideoPlayerListener {
    fun showMoreVideosDialog()

    fun hideMoreVideosDialog()

    fun dismissMoreVideosDialog()

    /**
     * Both values are in milliseconds: the media length and the position reached.
     */
    fun updateWatchedValue(duration: Long, watchDuration: Long)

    fun playPreviousEpisode()

    fun playNextEpisode()
}
