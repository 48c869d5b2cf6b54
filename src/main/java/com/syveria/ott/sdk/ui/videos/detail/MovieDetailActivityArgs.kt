/*
 * Holds the single "movie" argument and converts it to and from a Bundle or a SavedStateHandle,
 * always under the key "movie". At run time each method checks whether MovieDataModel implements
 * Parcelable or Serializable, and picks that form when writing; a type that is neither makes it
 * throw UnsupportedOperationException. The read methods require the key to be present but accept a
 * null value.
 */
package com.syveria.ott.sdk.ui.videos.detail

import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import com.syveria.android.sdk.api.model.MovieDataModel

import java.io.Serializable

data class MovieDetailActivityArgs(
  public val movie: MovieDataModel?
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested before Serializable, so a type that implements both is stored as a
    // Parcelable.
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

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(MovieDataModel::class.java)) {
      // This uses the same order of type checks as toBundle, so a value written by either method
      // is stored in the same form.
      result.set("movie", this.movie as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(MovieDataModel::class.java)) {
      result.set("movie", this.movie as Serializable?)
    } else {
      throw UnsupportedOperationException(MovieDataModel::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): MovieDetailActivityArgs {
      // Setting the class loader lets the bundle rebuild MovieDataModel from its stored form when
      // the value is read.
      bundle.setClassLoader(MovieDetailActivityArgs::class.java.classLoader)
      val __movie : MovieDataModel?
      if (bundle.containsKey("movie")) {
        if (Parcelable::class.java.isAssignableFrom(MovieDataModel::class.java) ||
            Serializable::class.java.isAssignableFrom(MovieDataModel::class.java)) {
          // bundle.get returns the value in whichever form it was stored, so one cast covers both
          // the Parcelable and the Serializable case.
          __movie = bundle.get("movie") as MovieDataModel?
        } else {
          throw UnsupportedOperationException(MovieDataModel::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"movie\" is missing and does not have an android:defaultValue")
      }
      return MovieDetailActivityArgs(__movie)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MovieDetailActivityArgs {
      val __movie : MovieDataModel?
      if (savedStateHandle.contains("movie")) {
        if (Parcelable::class.java.isAssignableFrom(MovieDataModel::class.java) ||
            Serializable::class.java.isAssignableFrom(MovieDataModel::class.java)) {
          // The handle's generic get infers MovieDataModel from the declared type, so no explicit
          // cast is needed.
          __movie = savedStateHandle["movie"]
        } else {
          throw UnsupportedOperationException(MovieDataModel::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"movie\" is missing and does not have an android:defaultValue")
      }
      return MovieDetailActivityArgs(__movie)
    }
  }
}
