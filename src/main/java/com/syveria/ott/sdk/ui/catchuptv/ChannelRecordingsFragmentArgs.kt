/*
 * Holds the two navigation arguments of the recordings screen and converts them to and from a
 * Bundle or a SavedStateHandle under the keys "channel" and "isFavorites". The channel key must be
 * present, though its value may be null, while isFavorites falls back to false when absent. Each
 * conversion checks at runtime whether EpgChannel implements Parcelable or Serializable to choose
 * how the channel is stored, and throws UnsupportedOperationException if it implements neither.
 */
package com.syveria.ott.sdk.ui.catchuptv

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.syveria.android.sdk.api.model.EpgChannel
import java.io.Serializable

data class ChannelRecordingsFragmentArgs(
  val channel: EpgChannel?,
  val isFavorites: Boolean = false
) : NavArgs {
  /**
   * The casts are checked only at runtime, so the compiler warning that EpgChannel may never be
   * Parcelable is suppressed.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tried first, so a class implementing both interfaces is stored as Parcelable;
    // a null channel is stored as a null value under the key.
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

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    // Uses the same Parcelable-then-Serializable order as toBundle, so both forms store the
    // channel the same way.
    if (Parcelable::class.java.isAssignableFrom(EpgChannel::class.java)) {
      result.set("channel", this.channel as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(EpgChannel::class.java)) {
      result.set("channel", this.channel as Serializable?)
    } else {
      throw UnsupportedOperationException(EpgChannel::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.set("isFavorites", this.isFavorites)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ChannelRecordingsFragmentArgs {
      // Lets the bundle find the app's classes when it unmarshals a parcelled EpgChannel.
      bundle.setClassLoader(ChannelRecordingsFragmentArgs::class.java.classLoader)
      val __channel : EpgChannel?
      if (bundle.containsKey("channel")) {
        if (Parcelable::class.java.isAssignableFrom(EpgChannel::class.java) ||
            Serializable::class.java.isAssignableFrom(EpgChannel::class.java)) {
          __channel = bundle.get("channel") as EpgChannel?
        } else {
          throw UnsupportedOperationException(EpgChannel::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // A missing key is an error even though the type is nullable; only an explicitly stored
        // null yields a null channel.
        throw IllegalArgumentException("Required argument \"channel\" is missing and does not have an android:defaultValue")
      }
      val __isFavorites : Boolean
      // An absent key gives false, matching the constructor default.
      if (bundle.containsKey("isFavorites")) {
        __isFavorites = bundle.getBoolean("isFavorites")
      } else {
        __isFavorites = false
      }
      return ChannelRecordingsFragmentArgs(__channel, __isFavorites)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        ChannelRecordingsFragmentArgs {
      val __channel : EpgChannel?
      if (savedStateHandle.contains("channel")) {
        if (Parcelable::class.java.isAssignableFrom(EpgChannel::class.java) ||
            Serializable::class.java.isAssignableFrom(EpgChannel::class.java)) {
          __channel = savedStateHandle.get<EpgChannel?>("channel")
        } else {
          throw UnsupportedOperationException(EpgChannel::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"channel\" is missing and does not have an android:defaultValue")
      }
      val __isFavorites : Boolean?
      if (savedStateHandle.contains("isFavorites")) {
        __isFavorites = savedStateHandle["isFavorites"]
        // Unlike fromBundle, where getBoolean reads a stored null as false, a key that is present
        // but holds null is rejected here.
        if (__isFavorites == null) {
          throw IllegalArgumentException("Argument \"isFavorites\" of type boolean does not support null values")
        }
      } else {
        __isFavorites = false
      }
      return ChannelRecordingsFragmentArgs(__channel, __isFavorites)
    }
  }
}
