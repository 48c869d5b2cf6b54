/*
 * Carries the arguments of the channel playback screen and converts them to and from a Bundle or a
 * SavedStateHandle under the keys "channel_id", "channel" and "isFavorites". The writing methods
 * and the reading factories must agree on these keys. A reader rejects input that lacks "channel"
 * but falls back to -1 and false for the other two. The channel object is stored as Parcelable or
 * Serializable, chosen at run time from EpgChannel's class.
 */
package com.syveria.ott.sdk.ui.channels

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.syveria.android.sdk.api.model.EpgChannel
import java.io.Serializable

/**
 * channel may be null, yet its key is still required when reading back, and a channelId of -1 is
 * what readers return when no id was stored.
 */
data class ChannelPlayFragmentArgs(
    val channel: EpgChannel?,
    val channelId: Int = -1,
    val isFavorites: Boolean = false
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("channel_id", this.channelId)
        // The check looks at the EpgChannel class, not the instance, so a null channel still takes
        // this path and is stored as a null value under "channel".
        if (Parcelable::class.java.isAssignableFrom(EpgChannel::class.java)) {
            result.putParcelable("channel", this.channel as Parcelable?)
        } else {
            // If EpgChannel is neither Parcelable nor Serializable, the method throws before
            // "channel" or "isFavorites" is written, so no partial Bundle is returned.
            if (!Serializable::class.java.isAssignableFrom(EpgChannel::class.java)) {
                throw UnsupportedOperationException("${EpgChannel::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
            result.putSerializable("channel", this.channel as Serializable?)
        }
        result.putBoolean("isFavorites", this.isFavorites)
        return result
    }

    /**
     * Uses the same keys and type checks as toBundle, so fromSavedStateHandle can read back what
     * this writes.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["channel_id"] = this.channelId
        if (Parcelable::class.java.isAssignableFrom(EpgChannel::class.java)) {
            result["channel"] = this.channel as Parcelable?
        } else {
            if (!Serializable::class.java.isAssignableFrom(EpgChannel::class.java)) {
                throw UnsupportedOperationException("${EpgChannel::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
            result["channel"] = this.channel as Serializable?
        }
        result["isFavorites"] = this.isFavorites
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChannelPlayFragmentArgs {
            // Set before any read, so a Parcelable EpgChannel is unmarshalled with the class
            // loader that loaded this class.
            bundle.setClassLoader(ChannelPlayFragmentArgs::class.java.classLoader)
            // A missing id gives -1, the same default as the constructor.
            val channelId = if (bundle.containsKey("channel_id")) bundle.getInt("channel_id") else -1
            // Only the key is checked, not its value: a Bundle from toBundle with a null channel
            // passes and yields a null channel.
            if (!bundle.containsKey("channel")) {
                throw IllegalArgumentException("Required argument \"channel\" is missing and does not have an android:defaultValue")
            } else if (!Parcelable::class.java.isAssignableFrom(EpgChannel::class.java) && !Serializable::class.java.isAssignableFrom(EpgChannel::class.java)) {
                throw UnsupportedOperationException("${EpgChannel::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            } else {
                // The cast accepts null, but a stored value of another type fails with
                // ClassCastException.
                val channel = bundle.get("channel") as EpgChannel?
                val isFavorites =
                    if (bundle.containsKey("isFavorites")) bundle.getBoolean("isFavorites") else false
                return ChannelPlayFragmentArgs(channel, channelId, isFavorites)
            }
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ChannelPlayFragmentArgs {
            // Unlike fromBundle, a key that is present but holds null is rejected here rather than
            // read as the default.
            val channelId: Int = if (savedStateHandle.contains("channel_id")) {
                savedStateHandle["channel_id"]
                    ?: throw IllegalArgumentException("Argument \"channel_id\" of type integer does not support null values")
            } else -1
            if (!savedStateHandle.contains("channel")) {
                throw IllegalArgumentException("Required argument \"channel\" is missing and does not have an android:defaultValue")
            } else if (!Parcelable::class.java.isAssignableFrom(EpgChannel::class.java) && !Serializable::class.java.isAssignableFrom(
                    EpgChannel::class.java
                )
            ) {
                throw UnsupportedOperationException("${EpgChannel::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            } else {
                val channel = savedStateHandle["channel"] as EpgChannel?
                val isFavorites: Boolean = if (savedStateHandle.contains("isFavorites")) {
                    savedStateHandle["isFavorites"]
                        ?: throw IllegalArgumentException("Argument \"isFavorites\" of type boolean does not support null values")
                } else false
                return ChannelPlayFragmentArgs(channel, channelId, isFavorites)
            }
        }
    }
}
