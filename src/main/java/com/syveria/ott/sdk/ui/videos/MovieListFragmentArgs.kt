/*
 * Holds the arguments for MovieListFragment and converts them to and from a Bundle or a
 * SavedStateHandle. Both directions use the same keys: category_id, genreId, isMovies, isTv,
 * list_type and title. If a key is renamed on one side, the reader falls back to its default.
 * Missing optional keys get the constructor defaults of -1, false and an empty string. A missing
 * title key throws, although the title value itself may be null.
 */
package com.syveria.ott.sdk.ui.videos

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * A categoryId or genreId of -1 means no filter, since getMovies only sends values above zero.
 */
data class MovieListFragmentArgs(
  val title: String?,
  val categoryId: Int = -1,
  val genreId: Int = -1,
  val isMovies: Boolean = false,
  val isTv: Boolean = false,
  val listType: String? = ""
) : NavArgs {
  /**
   * Writes every field, including a null title or listType, so fromBundle finds each key present.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("category_id", this.categoryId)
    result.putInt("genreId", this.genreId)
    result.putBoolean("isMovies", this.isMovies)
    result.putBoolean("isTv", this.isTv)
    result.putString("list_type", this.listType)
    result.putString("title", this.title)
    return result
  }

  /**
   * Stores the same keys as toBundle, including a null title and listType.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("category_id", this.categoryId)
    result.set("genreId", this.genreId)
    result.set("isMovies", this.isMovies)
    result.set("isTv", this.isTv)
    result.set("list_type", this.listType)
    result.set("title", this.title)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): MovieListFragmentArgs {
      bundle.classLoader = MovieListFragmentArgs::class.java.classLoader
      val __categoryId : Int
      // Each optional key falls back to the same default as the constructor when absent.
      if (bundle.containsKey("category_id")) {
        __categoryId = bundle.getInt("category_id")
      } else {
        __categoryId = -1
      }
      val __genreId : Int
      if (bundle.containsKey("genreId")) {
        __genreId = bundle.getInt("genreId")
      } else {
        __genreId = -1
      }
      val __isMovies : Boolean
      if (bundle.containsKey("isMovies")) {
        __isMovies = bundle.getBoolean("isMovies")
      } else {
        __isMovies = false
      }
      val __isTv : Boolean
      if (bundle.containsKey("isTv")) {
        __isTv = bundle.getBoolean("isTv")
      } else {
        __isTv = false
      }
      val __listType : String?
      if (bundle.containsKey("list_type")) {
        // A list_type key stored with a null value yields null, not the empty-string default.
        __listType = bundle.getString("list_type")
      } else {
        __listType = ""
      }
      // Only the key must exist. A title stored as null passes and yields a null title.
      if (bundle.containsKey("title")) {
        val __title : String?
        __title = bundle.getString("title")
        return MovieListFragmentArgs(__title, __categoryId, __genreId, __isMovies, __isTv, __listType)
      } else {
        throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
      }
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MovieListFragmentArgs {
      val __categoryId : Int?
      if (savedStateHandle.contains("category_id")) {
        __categoryId = savedStateHandle["category_id"]
        // Unlike fromBundle, an integer or boolean key that is present with a null value throws
        // instead of taking a default.
        if (__categoryId == null) {
          throw IllegalArgumentException("Argument \"category_id\" of type integer does not support null values")
        }
      } else {
        __categoryId = -1
      }
      val __genreId : Int?
      if (savedStateHandle.contains("genreId")) {
        __genreId = savedStateHandle["genreId"]
        if (__genreId == null) {
          throw IllegalArgumentException("Argument \"genreId\" of type integer does not support null values")
        }
      } else {
        __genreId = -1
      }
      val __isMovies : Boolean?
      if (savedStateHandle.contains("isMovies")) {
        __isMovies = savedStateHandle["isMovies"]
        if (__isMovies == null) {
          throw IllegalArgumentException("Argument \"isMovies\" of type boolean does not support null values")
        }
      } else {
        __isMovies = false
      }
      val __isTv : Boolean?
      if (savedStateHandle.contains("isTv")) {
        __isTv = savedStateHandle["isTv"]
        if (__isTv == null) {
          throw IllegalArgumentException("Argument \"isTv\" of type boolean does not support null values")
        }
      } else {
        __isTv = false
      }
      val __listType : String?
      if (savedStateHandle.contains("list_type")) {
        // list_type may hold null, which passes through as a null listType.
        __listType = savedStateHandle["list_type"]
      } else {
        __listType = ""
      }
      // As in fromBundle, the title key is required while its value may be null.
      if (savedStateHandle.contains("title")) {
        val __title : String?
        __title = savedStateHandle["title"]
        return MovieListFragmentArgs(__title, __categoryId, __genreId, __isMovies, __isTv, __listType)
      } else {
        throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
      }
    }
  }
}
