/*
 * Builds the navigation request from the catch-up screen to a channel's recordings. The companion
 * factory wraps the channel and a favourites flag in a private data class. That class supplies the
 * action id and an arguments Bundle built anew on each read, keyed "channel" and "isFavorites".
 */
package com.syveria.ott.sdk.ui.catchuptv

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.syveria.android.sdk.api.model.EpgChannel
import com.syveria.ott.sdk.R
import java.io.Serializable

class CatchupTvFragmentDirections private constructor() {
  companion object {
    /**
     * isFavorites defaults to false when callers pass only the channel.
     */
    fun actionNavCatchUpTvToChannelRecordingsFragment(channel: EpgChannel?,
        isFavorites: Boolean = false): NavDirections =
        ActionNavCatchUpTvToChannelRecordingsFragment(channel, isFavorites)
  }

  /**
   * As a data class, two instances are equal when both channel and flag match.
   */
  private data class ActionNavCatchUpTvToChannelRecordingsFragment(
    public val channel: EpgChannel?,
    public val isFavorites: Boolean = false) : NavDirections {
    public override val actionId: Int =
        R.id.action_nav_catch_up_tv_to_channelRecordingsFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Checked at runtime: Parcelable is preferred over Serializable. A null channel is stored
        // as null under the key. If neither interface applies, reading arguments throws.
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
}
