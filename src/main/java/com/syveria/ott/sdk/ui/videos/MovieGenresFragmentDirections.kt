/*
 * Builds a navigation action from the genres screen to the movie list screen, carrying title,
 * category, genre, media flags and list type. Callers get it from the companion factory as plain
 * NavDirections, and navigation reads its action id and argument Bundle.
 */
package com.syveria.ott.sdk.ui.videos

import android.`annotation`.SuppressLint
import android.os.Bundle
import androidx.navigation.NavDirections
import com.syveria.ott.sdk.R

/**
 * The private constructor means the class is never instantiated; only the companion factory is
 * used.
 */
class MovieGenresFragmentDirections private constructor() {
  private data class ActionNavGenresToNavMovieListFragment(
    public val title: String?,
    public val categoryId: Int = -1,
    public val genreId: Int = -1,
    public val isMovies: Boolean = false,
    public val isTv: Boolean = false,
    public val listType: String? = "",
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_nav_genres_to_nav_movie_list_fragment

    public override val arguments: Bundle
      @SuppressLint("RestrictedApi")
      get() {
        // A new Bundle is built on every read of arguments.
        val result = Bundle()
        result.putInt("category_id", this.categoryId)
        result.putInt("genreId", this.genreId)
        result.putBoolean("isMovies", this.isMovies)
        result.putBoolean("isTv", this.isTv)
        // A null listType is stored as null, while the default is the empty string.
        result.putString("list_type", this.listType)
        result.putString("title", this.title)
        return result
      }
  }

  public companion object {
    public fun actionNavGenresToNavMovieListFragment(
      title: String?,
      categoryId: Int = -1,
      genreId: Int = -1,
      isMovies: Boolean = false,
      isTv: Boolean = false,
      listType: String? = "",
    ): NavDirections = ActionNavGenresToNavMovieListFragment(title, categoryId, genreId, isMovies,
        isTv, listType)
  }
}
