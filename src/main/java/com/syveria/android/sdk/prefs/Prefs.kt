/*
 * Holds one SharedPreferences instance behind static getters and putters. Builder.build() must run
 * first to choose the file; every accessor goes through store(), which throws until then. Writes
 * use apply(), so the in-memory values change at once and reach disk asynchronously. Calling
 * build() again switches all later calls to the newly chosen file.
 */
package com.syveria.android.sdk.prefs

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

/**
 * The app's key-value store: one SharedPreferences file, set up once by SyveriaApp through [Builder].
 */
object Prefs {
    private var prefs: SharedPreferences? = null

    /**
     * This is the single check for the unset state, so a call before build() fails loudly instead
     * of running against a null store.
     */
    private fun store(): SharedPreferences =
        prefs ?: throw IllegalStateException("Prefs is used before Prefs.Builder().build()")

    /**
     * The platform getString is nullable in Kotlin, so the elvis keeps the result non-null by
     * falling back to defValue.
     */
    fun getString(key: String, defValue: String): String = store().getString(key, defValue) ?: defValue

    fun getInt(key: String, defValue: Int): Int = store().getInt(key, defValue)

    fun getBoolean(key: String, defValue: Boolean): Boolean = store().getBoolean(key, defValue)

    fun putString(key: String, value: String?) = store().edit().putString(key, value).apply()

    fun putInt(key: String, value: Int) = store().edit().putInt(key, value).apply()

    fun putBoolean(key: String, value: Boolean) = store().edit().putBoolean(key, value).apply()

    fun contains(key: String): Boolean = store().contains(key)

    fun remove(key: String) = store().edit().remove(key).apply()

    class Builder {
        private var context: Context? = null
        private var mode = Context.MODE_PRIVATE
        private var prefsName: String? = null
        private var useDefault = false

        fun setContext(context: Context) = apply { this.context = context }
        fun setMode(mode: Int) = apply { this.mode = mode }
        fun setPrefsName(name: String) = apply { prefsName = name }
        fun setUseDefaultSharedPreference(useDefault: Boolean) = apply { this.useDefault = useDefault }

        fun build() {
            // Without a name, the file is named after the package; mode applies only to that named
            // file, not to the default one.
            val ctx = context ?: throw IllegalStateException("Prefs.Builder needs a context")
            // The default file is the one the settings screens (PreferenceFragmentCompat) write.
            prefs = if (useDefault) PreferenceManager.getDefaultSharedPreferences(ctx)
            else ctx.getSharedPreferences(prefsName ?: ctx.packageName, mode)
        }
    }
}
