/*
 * Builds the navigation action from the movie list screen to the media player screen. The private
 * data class holds the playback mode, media identifiers and URL and packs them into a Bundle under
 * fixed keys. Callers can only get one through the companion factory, which returns it typed as
 * plain NavDirections.
 */
package com.syveria.ott.sdk.ui.videos

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.syveria.android.sdk.player.PlaybackMode
import com.syveria.ott.sdk.R
import java.io.Serializable

class MovieListFragmentDirections private constructor() {
  private data class ActionMovieListFragmentToMediaPlayerActivity(
    val type: PlaybackMode,
    val mediaUuid: String?,
    val epgChannelProgramRecordId: Int = 0,
    val channelId: Int = 0,
    val videoId: Int = 0,
    val videoUrl: String = ""
  ) : NavDirections {
    override val actionId: Int = R.id.action_movieListFragment_to_mediaPlayerActivity

    /**
     * A new Bundle is built on every read of arguments, so later reads never share a mutable
     * Bundle.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Default values (0 and the empty string) are written too, so the receiver always finds
        // every key.
        result.putInt("epgChannelProgramRecordId", this.epgChannelProgramRecordId)
        result.putInt("channelId", this.channelId)
        result.putInt("videoId", this.videoId)
        // The mode is stored as Parcelable if PlaybackMode implements it, otherwise as
        // Serializable; any Kotlin enum passes the Serializable check. A type matching neither
        // throws only when arguments is read, not when the action is created.
        if (Parcelable::class.java.isAssignableFrom(PlaybackMode::class.java)) {
          result.putParcelable("type", this.type as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PlaybackMode::class.java)) {
          result.putSerializable("type", this.type as Serializable)
        } else {
          throw UnsupportedOperationException(PlaybackMode::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A null mediaUuid is stored as a null string under its key.
        result.putString("mediaUuid", this.mediaUuid)
        result.putString("videoUrl", this.videoUrl)
        return result
      }
  }

  companion object {
    fun actionMovieListFragmentToMediaPlayerActivity(
      type: PlaybackMode,
      mediaUuid: String?,
      epgChannelProgramRecordId: Int = 0,
      channelId: Int = 0,
      videoId: Int = 0,
      videoUrl: String = ""
    ): NavDirections =
        ActionMovieListFragmentToMediaPlayerActivity(
        type, mediaUuid, epgChannelProgramRecordId, channelId, videoId, videoUrl)
  }
}
