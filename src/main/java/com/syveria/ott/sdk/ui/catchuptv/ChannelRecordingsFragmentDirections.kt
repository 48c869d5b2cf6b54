/*
 * Builds the navigation request that opens the media player from the channel recordings screen.
 * Callers obtain it through the companion factory, which wraps the playback mode, media id,
 * numeric ids and video URL in a private data class. The navigation component then reads actionId
 * to choose the destination and reads arguments to get a Bundle, which is rebuilt on every read.
 */
package com.syveria.ott.sdk.ui.catchuptv

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.syveria.android.sdk.player.PlaybackMode
import com.syveria.ott.sdk.R
import java.io.Serializable

class ChannelRecordingsFragmentDirections private constructor() {
  private data class ActionChannelRecordingsFragmentToMediaPlayerActivity(
    public val type: PlaybackMode,
    public val mediaUuid: String?,
    public val epgChannelProgramRecordId: Int = 0,
    public val channelId: Int = 0,
    public val videoId: Int = 0,
    public val videoUrl: String = "",
  ) : NavDirections {
    override val actionId: Int = R.id.action_channelRecordingsFragment_to_mediaPlayerActivity

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
      val result = Bundle()
      result.putInt("epgChannelProgramRecordId", this.epgChannelProgramRecordId)
      result.putInt("channelId", this.channelId)
      result.putInt("videoId", this.videoId)
      // The storage method for type is chosen by checking PlaybackMode's class at runtime.
      // Parcelable is tried first, then Serializable. An enum falls into the Serializable branch
      // because Java enums implement Serializable.
      if (Parcelable::class.java.isAssignableFrom(PlaybackMode::class.java)) {
        result.putParcelable("type", this.type as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(PlaybackMode::class.java)) {
        result.putSerializable("type", this.type as Serializable)
      } else {
        // If PlaybackMode implements neither interface, this throws on every read of arguments,
        // not when the directions are created.
        throw UnsupportedOperationException(PlaybackMode::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // mediaUuid may be null, and putString stores that null under the key.
      result.putString("mediaUuid", this.mediaUuid)
      result.putString("videoUrl", this.videoUrl)
      return result
    }
  }

  public companion object {
    /**
     * Omitted arguments take their defaults. For example, passing only type and mediaUuid yields
     * epgChannelProgramRecordId 0, channelId 0, videoId 0 and videoUrl "".
     */
    public fun actionChannelRecordingsFragmentToMediaPlayerActivity(
      type: PlaybackMode,
      mediaUuid: String?,
      epgChannelProgramRecordId: Int = 0,
      channelId: Int = 0,
      videoId: Int = 0,
      videoUrl: String = "",
    ): NavDirections =
        ActionChannelRecordingsFragmentToMediaPlayerActivity(
        type,
        mediaUuid,
        epgChannelProgramRecordId,
        channelId,
        videoId,
        videoUrl
      )
  }
}
