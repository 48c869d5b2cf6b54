/*
 * Holds the channel list screen's three navigation arguments and converts them to and from a
 * Bundle or a SavedStateHandle under the keys "category_id", "list_type" and "title". Both readers
 * require the title key to be present, but its value may still be null. When their keys are
 * absent, categoryId falls back to -1 and listType to an empty string.
 */
package com.syveria.ott.sdk.ui.channels

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ChannelGroupListFragmentArgs(
    val title: String?,
    val categoryId: Int = -1,
    val listType: String? = ""
) : NavArgs {
    /**
     * Writes all three keys even when values are null, so fromBundle always finds title and never
     * throws on a bundle built here.
     */
    fun toBundle(): Bundle {
        val __result = Bundle()
        __result.putInt("category_id", this.categoryId)
        __result.putString("list_type", this.listType)
        __result.putString("title", this.title)
        return __result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val __result = SavedStateHandle()
        __result.set("category_id", this.categoryId)
        __result.set("list_type", this.listType)
        __result.set("title", this.title)
        return __result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChannelGroupListFragmentArgs {
            // Set before any read so that stored values are loaded with this app's class loader.
            bundle.classLoader = ChannelGroupListFragmentArgs::class.java.classLoader
            val __categoryId : Int
            if (bundle.containsKey("category_id")) {
                __categoryId = bundle.getInt("category_id")
            } else {
                __categoryId = -1
            }
            val __listType : String?
            if (bundle.containsKey("list_type")) {
                // A key that is present but holds null yields null here, not the empty-string
                // default.
                __listType = bundle.getString("list_type")
            } else {
                __listType = ""
            }
            // Checks only that the key exists, so a title stored as null passes and reaches the
            // fragment as null.
            if (!bundle.containsKey("title")) {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            val __title : String?
            __title = bundle.getString("title")
            return ChannelGroupListFragmentArgs(__title, __categoryId, __listType)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                ChannelGroupListFragmentArgs {
            val __categoryId : Int?
            if (savedStateHandle.contains("category_id")) {
                __categoryId = savedStateHandle["category_id"]
                // Unlike the Bundle path, where getInt turns a stored null into 0, a null
                // category_id here is rejected outright.
                if (__categoryId == null) {
                    throw IllegalArgumentException("Argument \"category_id\" of type integer does not support null values")
                }
            } else {
                __categoryId = -1
            }
            val __listType : String?
            if (savedStateHandle.contains("list_type")) {
                __listType = savedStateHandle["list_type"]
            } else {
                __listType = ""
            }
            if (!savedStateHandle.contains("title")) {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            val __title : String?
            __title = savedStateHandle["title"]
            return ChannelGroupListFragmentArgs(__title, __categoryId, __listType)
        }
    }
}
