/*
 * Builds the navigation action from the channel play screen to the media player activity, packing
 * the playback mode, media identifiers and a video URL into the action's arguments. Callers can
 * reach it only through the companion factory, because the outer class cannot be instantiated and
 * the action type is private, so the result is handled as a plain NavDirections.
 */
package com.syveria.ott.sdk.ui.channels

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.syveria.android.sdk.player.PlaybackMode
import com.syveria.ott.sdk.R
import java.io.Serializable

class ChannelPlayFragmentDirections private constructor() {
    /**
     * Unset ids default to 0 and the URL to an empty string, and these defaults are still written
     * into the arguments.
     */
    private data class ActionChannelPlayFragmentToMediaPlayerActivity(
        val type: PlaybackMode,
        val mediaUuid: String?,
        val epgChannelProgramRecordId: Int = 0,
        val channelId: Int = 0,
        val videoId: Int = 0,
        val videoUrl:String = ""
    ) : NavDirections {
        override val actionId: Int = R.id.action_channel_play_fragment_to_mediaPlayerActivity
        /**
         * A new Bundle is built on each read, so changes made to one do not carry over to later
         * reads. The key here is "channelId" in camel case, unlike the "channel_id" key of the
         * play screen's own arguments.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putInt("epgChannelProgramRecordId", this.epgChannelProgramRecordId)
                result.putInt("channelId", this.channelId)
                result.putInt("videoId", this.videoId)
                // PlaybackMode's class decides between Parcelable and Serializable, and because
                // type is non-null the cast never meets null.
                if (Parcelable::class.java.isAssignableFrom(PlaybackMode::class.java)) {
                    result.putParcelable("type", this.type as Parcelable)
                } else {
                    if (!Serializable::class.java.isAssignableFrom(PlaybackMode::class.java)) {
                        throw UnsupportedOperationException("${PlaybackMode::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                    }
                    result.putSerializable("type", this.type as Serializable)
                }
                // mediaUuid may be null and is then stored as a null string.
                result.putString("mediaUuid", this.mediaUuid)
                result.putString("videoUrl", this.videoUrl)
                return result
            }
    }

    companion object {
        /**
         * Parameters mirror the private class's constructor one for one, with the same defaults.
         */
        fun actionChannelPlayFragmentToMediaPlayerActivity(
            type: PlaybackMode,
            mediaUuid: String?,
            epgChannelProgramRecordId: Int = 0,
            channelId: Int = 0,
            videoId: Int = 0,
            videoUrl: String = ""
        ): NavDirections {
            return ActionChannelPlayFragmentToMediaPlayerActivity(
                type,
                mediaUuid,
                epgChannelProgramRecordId,
                channelId,
                videoId,
                videoUrl
            )
        }
    }
}
