/*
 * Stores any value as a Gson JSON string in one private SharedPreferences file, with keys formed
 * as "folder/path". Every write goes through apply, so it reaches disk asynchronously. Reads are
 * inline and reified so that generic types survive into the Gson TypeToken.
 */
package com.syveria.ott.sdk.utils

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

const val PREFERENCES_NAME = "rebuild_preference"
const val HOMEPAGE_API = "home_api_used"
const val DOWNLOAD_HEADER_CACHE = "download_header_cache"
const val DOWNLOAD_EPISODE_CACHE = "download_episode_cache"

const val USER_PROVIDER_API = "user_custom_sites"
const val VIDEO_PLAYER_BRIGHTNESS = "video_player_alpha_key"

/**
 * Values kept as JSON in the PREFERENCES_NAME shared preferences, under "folder/path" keys.
 */
object DataStore {
    @PublishedApi
    internal val gson = Gson()

    @PublishedApi
    internal fun getPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    fun getFolderName(folder: String, path: String): String = "$folder/$path"

    /**
     * This is a plain prefix match, so folder "dl" also matches "dl2/x". removeKeys appends "/" so
     * that only "dl/..." keys are removed.
     */
    fun getKeys(context: Context, folder: String): List<String> =
        getPreferences(context).all.keys.filter { it.startsWith(folder) }

    fun removeKey(context: Context, folder: String, path: String) =
        removeKey(context, getFolderName(folder, path))

    fun removeKey(context: Context, path: String) {
        getPreferences(context).edit().remove(path).apply()
    }

    /**
     * Removes every key in the folder and returns how many there were.
     */
    fun removeKeys(context: Context, folder: String): Int {
        val keys = getKeys(context, "$folder/")
        val editor = getPreferences(context).edit()
        keys.forEach { editor.remove(it) }
        editor.apply()
        // The count comes from the key list taken before removal.
        return keys.size
    }

    fun <T> setKey(context: Context, path: String, value: T) {
        // A null value is written as the JSON text "null", which getKey later reads back as null.
        getPreferences(context).edit().putString(path, gson.toJson(value)).apply()
    }

    fun <T> setKey(context: Context, folder: String, path: String, value: T) =
        setKey(context, getFolderName(folder, path), value)

    /**
     * A missing key gives defVal; a stored value that does not parse as T gives null.
     */
    inline fun <reified T> getKey(context: Context, path: String, defVal: T): T? {
        val json = getPreferences(context).getString(path, null) ?: return defVal
        return try {
            // The anonymous TypeToken keeps the full type, for example List<EpgChannel> with its
            // element type, which only works because T is reified.
            gson.fromJson<T>(json, object : TypeToken<T>() {}.type)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * With a null default, a missing key and a value that fails to parse both come back as null.
     */
    inline fun <reified T> getKey(context: Context, path: String): T? = getKey<T?>(context, path, null)

    inline fun <reified T> getKey(context: Context, folder: String, path: String): T? =
        getKey<T?>(context, getFolderName(folder, path), null)

    inline fun <reified T> getKey(context: Context, folder: String, path: String, defVal: T?): T? =
        getKey(context, getFolderName(folder, path), defVal)
}
