/*
 * Builds NavDirections objects for two navigation actions leaving the channel home screen: one to
 * channel playback, one to a channel group list. The companion factories wrap the arguments in
 * private data classes. Each class's arguments getter packs those values into a fresh Bundle under
 * fixed string keys for the destination to read back.
 */
package com.syveria.ott.sdk.ui.channels

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.syveria.android.sdk.api.model.EpgChannel
import com.syveria.ott.sdk.R
import java.io.Serializable

class ChannelHomeFragmentDirections private constructor() {
  public companion object {
    /**
     * channelId defaults to -1 and isFavorites to false when omitted.
     */
    public fun actionNavHomeToChannelPlayFragment(
      channel: EpgChannel?,
      channelId: Int = -1,
      isFavorites: Boolean = false,
    ): NavDirections = ActionNavHomeToChannelPlayFragment(channel, channelId, isFavorites)

    public fun actionNavHomeToNavChannelGroup(
      title: String?,
      categoryId: Int = -1,
      listType: String? = "",
    ): NavDirections = ActionNavHomeToNavChannelGroup(title, categoryId, listType)
  }

  private data class ActionNavHomeToChannelPlayFragment(
    public val channel: EpgChannel?,
    public val channelId: Int = -1,
    public val isFavorites: Boolean = false,
  ) : NavDirections {
    override public val actionId: Int = R.id.action_nav_home_to_channel_play_fragment

    override val arguments: Bundle
      get() {
      val result = Bundle()
      result.putInt("channel_id", this.channelId)
      // EpgChannel is checked at runtime, Parcelable first, then Serializable; if it is neither,
      // reading arguments throws instead of building the Bundle.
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

  private data class ActionNavHomeToNavChannelGroup(
    public val title: String?,
    public val categoryId: Int = -1,
    public val listType: String? = "",
  ) : NavDirections {
    override public val actionId: Int = R.id.action_nav_home_to_nav_channel_group

    override val arguments: Bundle
      get() {
      val result = Bundle()
      // With the defaults, a call passing only a title yields category_id -1 and list_type as an
      // empty string; a null title is stored as null.
      result.putInt("category_id", this.categoryId)
      result.putString("list_type", this.listType)
      result.putString("title", this.title)
      return result
    }
  }
}
