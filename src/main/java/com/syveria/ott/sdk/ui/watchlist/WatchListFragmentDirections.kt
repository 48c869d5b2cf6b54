/*
 * Builds the navigation actions that leave the watch list screen. The companion factories wrap
 * their arguments in private data classes that implement NavDirections. Each class pairs a fixed
 * action id with a Bundle that is rebuilt every time arguments is read. The channel action stores
 * channel_id, channel and isFavorites, and the movie action stores only movie. Each object
 * argument is put as Parcelable or Serializable, depending on what its declared class implements
 * at runtime, or an exception is thrown.
 */
package com.syveria.ott.sdk.ui.watchlist

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.syveria.android.sdk.api.model.EpgChannel
import com.syveria.android.sdk.api.model.MovieDataModel
import com.syveria.ott.sdk.R
import java.io.Serializable

class WatchListFragmentDirections private constructor() {
    companion object {
        /**
         * The defaults of -1 and false repeat the data class defaults, so leaving them out gives
         * the same bundle values either way.
         */
        fun actionNavWatchListToChannelPlayFragment(
            channel: EpgChannel?,
            channelId: Int = -1,
            isFavorites: Boolean = false
        ): NavDirections = ActionNavWatchListToChannelPlayFragment(channel, channelId, isFavorites)

        fun actionNavWatchListToMovieDetailActivity(movie: MovieDataModel?): NavDirections =
                ActionNavWatchListToMovieDetailActivity(movie)
    }

    /**
     * Being a data class, two actions built with equal arguments compare equal and share a hash
     * code.
     */
    private data class ActionNavWatchListToChannelPlayFragment(
        public val channel: EpgChannel?,
        public val channelId: Int = -1,
        public val isFavorites: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.action_nav_watch_list_to_channel_play_fragment

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                result.putInt("channel_id", this.channelId)
                // The check uses the declared class EpgChannel, not the instance, so a null
                // channel still takes the matching branch and is stored as a null value under
                // "channel".
                if (Parcelable::class.java.isAssignableFrom(EpgChannel::class.java)) {
                    result.putParcelable("channel", this.channel as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(EpgChannel::class.java)) {
                    result.putSerializable("channel", this.channel as Serializable?)
                } else {
                    // This is thrown on each read of arguments, not when the action is created, so
                    // a bad argument type only fails at navigation time.
                    throw UnsupportedOperationException(EpgChannel::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                result.putBoolean("isFavorites", this.isFavorites)
                return result
            }
    }

    private data class ActionNavWatchListToMovieDetailActivity(
        public val movie: MovieDataModel?
    ) : NavDirections {
        override val actionId: Int =
                R.id.action_nav_watch_list_to_movie_detail_activity

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                // As with the channel action, the branch depends only on MovieDataModel's class,
                // so a null movie is stored as null rather than skipped.
                if (Parcelable::class.java.isAssignableFrom(MovieDataModel::class.java)) {
                    result.putParcelable("movie", this.movie as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(MovieDataModel::class.java)) {
                    result.putSerializable("movie", this.movie as Serializable?)
                } else {
                    throw UnsupportedOperationException(MovieDataModel::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }
}
