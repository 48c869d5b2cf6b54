/*
 * Reads a whole asset file as text through a reader that use() closes, and on any failure prints
 * the stack trace and returns null.
 */
package com.syveria.android.sdk.utils

import android.content.Context
import androidx.annotation.Keep

@Keep
class AssetsUtil {
    @Keep
    fun readJsonFromAsset(context: Context, file: String): String? {
        return try {
            context.assets.open(file).bufferedReader().use {
                it.readText()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

}
