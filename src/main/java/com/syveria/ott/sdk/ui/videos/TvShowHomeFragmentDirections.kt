/*
 * Builds the navigation directions for three actions that lead away from the TV show home screen.
 * Each private data class pairs a fixed action id with an argument Bundle, and callers reach them
 * only through the companion factory functions, which return the plain NavDirections interface.
 * The Bundle is assembled lazily in each arguments getter. Any problem with an argument type
 * therefore surfaces when navigation reads the arguments, not when the directions object is
 * created.
 */
package com.syveria.ott.sdk.ui.videos

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.syveria.android.sdk.api.model.MovieDataModel
import com.syveria.android.sdk.player.PlaybackMode
import com.syveria.ott.sdk.R
import java.io.Serializable

/**
 * The private constructor means this class is never instantiated; it only serves as a namespace
 * for the companion factories.
 */
class TvShowHomeFragmentDirections private constructor() {
    /**
     * Being a data class gives value equality, so two directions built with the same movie compare
     * equal.
     */
    private data class ActionNavDashboardShowsToMovieDetailActivity(
        val movie: MovieDataModel?,
    ) : NavDirections {
        override val actionId: Int = R.id.action_nav_dashboard_shows_to_movie_detail_activity

        /**
         * A new Bundle is built on every read of this property, so changes to it never feed back
         * into the directions object.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The branch is chosen by a runtime check on the class. If MovieDataModel
                // implements both interfaces, it is stored as Parcelable because that check comes
                // first. A null movie is still written under the "movie" key.
                if (Parcelable::class.java.isAssignableFrom(MovieDataModel::class.java)) {
                    result.putParcelable("movie", this.movie as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(MovieDataModel::class.java)) {
                    result.putSerializable("movie", this.movie as Serializable?)
                } else {
                    // This throws on every read of arguments, not at construction, if the model
                    // implements neither interface.
                    throw UnsupportedOperationException(MovieDataModel::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * Only type is non-null. The numeric ids default to 0 and videoUrl defaults to an empty
     * string.
     */
    private data class ActionNavDashboardShowsToMediaPlayerActivity(
        val type: PlaybackMode,
        val mediaUuid: String?,
        val epgChannelProgramRecordId: Int = 0,
        val channelId: Int = 0,
        val videoId: Int = 0,
        val videoUrl: String = "",
    ) : NavDirections {
        override val actionId: Int = R.id.action_nav_dashboard_shows_to_mediaPlayerActivity

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The ints are written unconditionally, so a receiver always finds these keys,
                // holding 0 when the caller left the defaults.
                result.putInt("epgChannelProgramRecordId", this.epgChannelProgramRecordId)
                result.putInt("channelId", this.channelId)
                result.putInt("videoId", this.videoId)
                // This is the same Parcelable-then-Serializable check as the movie action. The
                // cast is non-null because type cannot be null.
                if (Parcelable::class.java.isAssignableFrom(PlaybackMode::class.java)) {
                    result.putParcelable("type", this.type as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(PlaybackMode::class.java)) {
                    result.putSerializable("type", this.type as Serializable)
                } else {
                    throw UnsupportedOperationException(PlaybackMode::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A null mediaUuid is stored as a null String under its key rather than being
                // omitted.
                result.putString("mediaUuid", this.mediaUuid)
                result.putString("videoUrl", this.videoUrl)
                return result
            }
    }

    /**
     * Here -1 is the default for both ids, and listType defaults to an empty string but also
     * accepts null.
     */
    private data class ActionNavDashboardShowsToNavMovieListFragment(
        val title: String?,
        val categoryId: Int = -1,
        val genreId: Int = -1,
        val isMovies: Boolean = false,
        val isTv: Boolean = false,
        val listType: String? = "",
    ) : NavDirections {
        override val actionId: Int = R.id.action_nav_dashboard_shows_to_nav_movie_list_fragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The keys mix snake_case ("category_id", "list_type") with camelCase, so readers
                // must use these exact strings.
                result.putInt("category_id", this.categoryId)
                result.putInt("genreId", this.genreId)
                result.putBoolean("isMovies", this.isMovies)
                result.putBoolean("isTv", this.isTv)
                result.putString("list_type", this.listType)
                result.putString("title", this.title)
                return result
            }
    }

    companion object {
        fun actionNavDashboardShowsToMovieDetailActivity(movie: MovieDataModel?): NavDirections =
            ActionNavDashboardShowsToMovieDetailActivity(movie)

        /**
         * The defaults repeat those of the data class. For example, passing only type and
         * mediaUuid yields arguments with epgChannelProgramRecordId 0, channelId 0, videoId 0 and
         * videoUrl "".
         */
        fun actionNavDashboardShowsToMediaPlayerActivity(
            type: PlaybackMode,
            mediaUuid: String?,
            epgChannelProgramRecordId: Int = 0,
            channelId: Int = 0,
            videoId: Int = 0,
            videoUrl: String = "",
        ): NavDirections = ActionNavDashboardShowsToMediaPlayerActivity(
            type,
            mediaUuid,
            epgChannelProgramRecordId,
            channelId,
            videoId,
            videoUrl
        )

        fun actionNavDashboardShowsToNavMovieListFragment(
            title: String?,
            categoryId: Int = -1,
            genreId: Int = -1,
            isMovies: Boolean = false,
            isTv: Boolean = false,
            listType: String? = "",
        ): NavDirections = ActionNavDashboardShowsToNavMovieListFragment(
            title,
            categoryId,
            genreId,
            isMovies,
            isTv,
            listType
        )
    }
}
