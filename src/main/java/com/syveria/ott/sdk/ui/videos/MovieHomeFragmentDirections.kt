/*
 * Builds the navigation requests for three actions that leave the movie home screen: opening the
 * media player, opening a movie's detail screen and opening a movie list. Each companion factory
 * wraps its arguments in a private data class that implements NavDirections. Each data class pairs
 * a fixed action id with a Bundle that is rebuilt every time arguments is read. The Bundle key
 * strings are the only link to the screen that reads them, so a renamed key silently drops that
 * value.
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
 * The private constructor means callers never create an instance and only use the companion
 * factories.
 */
public class MovieHomeFragmentDirections private constructor() {
  /**
   * As a data class, two requests with equal fields compare equal.
   */
  private data class ActionNavDashboardMoviesToMediaPlayerActivity(
    public val type: PlaybackMode,
    public val mediaUuid: String?,
    public val epgChannelProgramRecordId: Int = 0,
    public val channelId: Int = 0,
    public val videoId: Int = 0,
    public val videoUrl: String = ""
  ) : NavDirections {
    public override val actionId: Int = R.id.action_nav_dashboard_movies_to_mediaPlayerActivity

    /**
     * Integers are written directly, but type goes through a runtime type check because
     * PlaybackMode may be either Parcelable or Serializable.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("epgChannelProgramRecordId", this.epgChannelProgramRecordId)
        result.putInt("channelId", this.channelId)
        result.putInt("videoId", this.videoId)
        // An enum class implements Serializable, so an enum PlaybackMode would skip this branch
        // and take the putSerializable one.
        if (Parcelable::class.java.isAssignableFrom(PlaybackMode::class.java)) {
          result.putParcelable("type", this.type as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PlaybackMode::class.java)) {
          result.putSerializable("type", this.type as Serializable)
        } else {
          // This throws when arguments is read, not when the request is built by the factory.
          throw UnsupportedOperationException(PlaybackMode::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("mediaUuid", this.mediaUuid)
        result.putString("videoUrl", this.videoUrl)
        return result
      }
  }

  private data class ActionNavDashboardMoviesToMovieDetailActivity(
    public val movie: MovieDataModel?
  ) : NavDirections {
    public override val actionId: Int = R.id.action_nav_dashboard_movies_to_movie_detail_activity

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(MovieDataModel::class.java)) {
          // The nullable cast lets a null movie pass through and be stored under "movie" as null.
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

  private data class ActionNavDashboardMoviesToNavMovieListFragment(
    public val title: String?,
    public val categoryId: Int = -1,
    public val genreId: Int = -1,
    public val isMovies: Boolean = false,
    public val isTv: Boolean = false,
    public val listType: String? = ""
  ) : NavDirections {
    public override val actionId: Int = R.id.action_nav_dashboard_movies_to_nav_movie_list_fragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The keys mix snake_case ("category_id", "list_type") and camelCase, and a reader must
        // match each exactly. A categoryId or genreId of -1 is written like any other value.
        result.putInt("category_id", this.categoryId)
        result.putInt("genreId", this.genreId)
        result.putBoolean("isMovies", this.isMovies)
        result.putBoolean("isTv", this.isTv)
        // A null listType is stored as a null string, while the default stores an empty string.
        result.putString("list_type", this.listType)
        result.putString("title", this.title)
        return result
      }
  }

  public companion object {
    public fun actionNavDashboardMoviesToMediaPlayerActivity(
      type: PlaybackMode,
      mediaUuid: String?,
      epgChannelProgramRecordId: Int = 0,
      channelId: Int = 0,
      videoId: Int = 0,
      videoUrl: String = ""
    ): NavDirections = ActionNavDashboardMoviesToMediaPlayerActivity(type, mediaUuid,
        epgChannelProgramRecordId, channelId, videoId, videoUrl)

    public fun actionNavDashboardMoviesToMovieDetailActivity(movie: MovieDataModel?):
        NavDirections = ActionNavDashboardMoviesToMovieDetailActivity(movie)

    public fun actionNavDashboardMoviesToNavMovieListFragment(
      title: String?,
      categoryId: Int = -1,
      genreId: Int = -1,
      isMovies: Boolean = false,
      isTv: Boolean = false,
      listType: String? = ""
    ): NavDirections = ActionNavDashboardMoviesToNavMovieListFragment(title, categoryId, genreId,
        isMovies, isTv, listType)
  }
}
