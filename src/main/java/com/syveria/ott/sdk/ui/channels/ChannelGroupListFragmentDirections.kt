/*
 * Builds the navigation action from the channel list to the play screen. The outer constructor is
 * private, so the companion factory is the only entry point. The private action class carries the
 * channel, a channelId defaulting to -1 and isFavorites, and builds a fresh Bundle each time
 * arguments is read.
 */
package com.syveria.ott.sdk.ui.channels

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.syveria.android.sdk.api.model.EpgChannel
import com.syveria.ott.sdk.R
import java.io.Serializable

class ChannelGroupListFragmentDirections private constructor() {
  private data class ActionNavChannelGroupToChannelPlayFragment(
    val channel: EpgChannel?,
    val channelId: Int = -1,
    val isFavorites: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_nav_channel_group_to_channel_play_fragment

    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        result.putInt("channel_id", this.channelId)
        // The check is on EpgChannel's class at runtime, trying Parcelable before Serializable,
        // and it throws if EpgChannel is neither. A null channel is stored as null under
        // "channel".
        if (Parcelable::class.java.isAssignableFrom(EpgChannel::class.java)) {
          result.putParcelable("channel", this.channel as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(EpgChannel::class.java)) {
          result.putSerializable("channel", this.channel as Serializable?)
        } else {
          throw UnsupportedOperationException(EpgChannel::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putBoolean("isFavorites", this.isFavorites)
        return result
      }
  }

  companion object {
    /**
     * The list fragment passes only channel and isFavorites, so channel_id is always written as -1
     * from that caller.
     */
    public fun actionNavChannelGroupToChannelPlayFragment(
      channel: EpgChannel?,
      channelId: Int = -1,
      isFavorites: Boolean = false
    ): NavDirections = ActionNavChannelGroupToChannelPlayFragment(channel, channelId, isFavorites)
  }
}
