/*
 * Holds the navigation arguments for the media player screen and converts them to and from a
 * Bundle and a SavedStateHandle under fixed string keys. toBundle and toSavedStateHandle write
 * every field, and fromBundle and fromSavedStateHandle read them back. On read, the three ints and
 * videoUrl fall back to defaults when absent, while a missing type or mediaUuid throws
 * IllegalArgumentException. The key strings must match across all four methods for a round trip to
 * restore the same values.
 */
package com.syveria.ott.sdk.ui.videos.player

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.syveria.android.sdk.player.PlaybackMode
import java.io.Serializable
import kotlin.jvm.JvmStatic

/**
 * type and mediaUuid have no defaults and are required on read. mediaUuid may be null but its key
 * must be present, while videoUrl defaults to empty and rejects an explicit null.
 */
data class MediaPlayerActivityArgs(
    val type: PlaybackMode,
    val mediaUuid: String?,
    val epgChannelProgramRecordId: Int = 0,
    val channelId: Int = 0,
    val videoId: Int = 0,
    val videoUrl: String = ""
) : NavArgs {

    /**
     * The suppression covers the casts of type to Parcelable or Serializable, which the compiler
     * cannot prove but the runtime class check below guards.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("epgChannelProgramRecordId", this.epgChannelProgramRecordId)
        result.putInt("channelId", this.channelId)
        result.putInt("videoId", this.videoId)
        // PlaybackMode is stored as Parcelable if it implements that interface, otherwise as
        // Serializable. If it implements neither, UnsupportedOperationException is thrown, so each
        // cast runs only after its check passes.
        if (Parcelable::class.java.isAssignableFrom(PlaybackMode::class.java)) {
            result.putParcelable("type", this.type as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PlaybackMode::class.java)) {
            result.putSerializable("type", this.type as Serializable)
        } else {
            throw UnsupportedOperationException(PlaybackMode::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // mediaUuid is written even when null, so fromBundle later finds the key and returns null
        // instead of throwing.
        result.putString("mediaUuid", this.mediaUuid)
        result.putString("videoUrl", this.videoUrl)
        return result
    }

    /**
     * Mirrors toBundle key for key, so fromSavedStateHandle can read the result back.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("epgChannelProgramRecordId", this.epgChannelProgramRecordId)
        result.set("channelId", this.channelId)
        result.set("videoId", this.videoId)
        if (Parcelable::class.java.isAssignableFrom(PlaybackMode::class.java)) {
            result.set("type", this.type as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PlaybackMode::class.java)) {
            result.set("type", this.type as Serializable)
        } else {
            throw UnsupportedOperationException(PlaybackMode::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.set("mediaUuid", this.mediaUuid)
        result.set("videoUrl", this.videoUrl)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MediaPlayerActivityArgs {
            // Setting the class loader lets the bundle unmarshal the stored PlaybackMode with this
            // module's classes.
            bundle.classLoader = MediaPlayerActivityArgs::class.java.classLoader
            val __epgChannelProgramRecordId : Int
            // A missing int key falls back to 0, matching the constructor default.
            if (bundle.containsKey("epgChannelProgramRecordId")) {
                __epgChannelProgramRecordId = bundle.getInt("epgChannelProgramRecordId")
            } else {
                __epgChannelProgramRecordId = 0
            }
            val __channelId : Int
            if (bundle.containsKey("channelId")) {
                __channelId = bundle.getInt("channelId")
            } else {
                __channelId = 0
            }
            val __videoId : Int
            if (bundle.containsKey("videoId")) {
                __videoId = bundle.getInt("videoId")
            } else {
                __videoId = 0
            }
            val __type : PlaybackMode?
            if (bundle.containsKey("type")) {
                if (Parcelable::class.java.isAssignableFrom(PlaybackMode::class.java) ||
                        Serializable::class.java.isAssignableFrom(PlaybackMode::class.java)) {
                    // bundle.get returns an untyped value that is cast here. A present key holding
                    // null is rejected below rather than defaulted.
                    __type = bundle.get("type") as PlaybackMode?
                } else {
                    throw UnsupportedOperationException(PlaybackMode::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__type == null) {
                    throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
            }
            val __mediaUuid : String?
            if (bundle.containsKey("mediaUuid")) {
                // Unlike videoUrl, a stored null mediaUuid is accepted because the field is
                // nullable.
                __mediaUuid = bundle.getString("mediaUuid")
            } else {
                throw IllegalArgumentException("Required argument \"mediaUuid\" is missing and does not have an android:defaultValue")
            }
            val __videoUrl : String?
            if (bundle.containsKey("videoUrl")) {
                __videoUrl = bundle.getString("videoUrl")
                if (__videoUrl == null) {
                    throw IllegalArgumentException("Argument \"videoUrl\" is marked as non-null but was passed a null value.")
                }
            } else {
                // An absent videoUrl becomes an empty string; only an explicit null throws.
                __videoUrl = ""
            }
            return MediaPlayerActivityArgs(__type, __mediaUuid, __epgChannelProgramRecordId, __channelId,
                    __videoId, __videoUrl)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MediaPlayerActivityArgs {
            // The ints are read as nullable because SavedStateHandle returns boxed values. A key
            // present with null throws, and a missing key gives 0.
            val __epgChannelProgramRecordId : Int?
            if (savedStateHandle.contains("epgChannelProgramRecordId")) {
                __epgChannelProgramRecordId = savedStateHandle["epgChannelProgramRecordId"]
                if (__epgChannelProgramRecordId == null) {
                    throw IllegalArgumentException("Argument \"epgChannelProgramRecordId\" of type integer does not support null values")
                }
            } else {
                __epgChannelProgramRecordId = 0
            }
            val __channelId : Int?
            if (savedStateHandle.contains("channelId")) {
                __channelId = savedStateHandle["channelId"]
                if (__channelId == null) {
                    throw IllegalArgumentException("Argument \"channelId\" of type integer does not support null values")
                }
            } else {
                __channelId = 0
            }
            val __videoId : Int?
            if (savedStateHandle.contains("videoId")) {
                __videoId = savedStateHandle["videoId"]
                if (__videoId == null) {
                    throw IllegalArgumentException("Argument \"videoId\" of type integer does not support null values")
                }
            } else {
                __videoId = 0
            }
            val __type : PlaybackMode?
            if (savedStateHandle.contains("type")) {
                if (Parcelable::class.java.isAssignableFrom(PlaybackMode::class.java) ||
                        Serializable::class.java.isAssignableFrom(PlaybackMode::class.java)) {
                    // SavedStateHandle's typed get infers PlaybackMode from the declared type of
                    // __type, so no explicit cast appears here as it does in fromBundle.
                    __type = savedStateHandle["type"]
                } else {
                    throw UnsupportedOperationException(PlaybackMode::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__type == null) {
                    throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
            }
            val __mediaUuid : String?
            if (savedStateHandle.contains("mediaUuid")) {
                __mediaUuid = savedStateHandle["mediaUuid"]
            } else {
                throw IllegalArgumentException("Required argument \"mediaUuid\" is missing and does not have an android:defaultValue")
            }
            val __videoUrl : String?
            if (savedStateHandle.contains("videoUrl")) {
                __videoUrl = savedStateHandle["videoUrl"]
                if (__videoUrl == null) {
                    throw IllegalArgumentException("Argument \"videoUrl\" is marked as non-null but was passed a null value")
                }
            } else {
                __videoUrl = ""
            }
            // Argument order follows the constructor: type and mediaUuid first, then the three
            // ints, then videoUrl. For example, a handle holding only type and mediaUuid yields 0,
            // 0, 0 and an empty videoUrl.
            return MediaPlayerActivityArgs(__type, __mediaUuid, __epgChannelProgramRecordId, __channelId,
                    __videoId, __videoUrl)
        }
    }
}
