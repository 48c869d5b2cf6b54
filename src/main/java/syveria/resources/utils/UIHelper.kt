/*
 * Resolves theme attributes into colour values.
 */
package syveria.resources.utils

import android.content.Context
import android.util.TypedValue
import androidx.core.content.ContextCompat

object UIHelper {

    /**
     * The colour a theme attribute points to, in the context's theme. An attribute the theme does
     * not set gives 0 (transparent).
     */
    @JvmStatic
    fun colorFromAttribute(context: Context, attr: Int): Int {
        val value = TypedValue()
        if (!context.theme.resolveAttribute(attr, value, true)) return 0
        // A reference such as @color/accent is loaded through ContextCompat, while a literal
        // colour in the theme is already held in data.
        return if (value.resourceId != 0) ContextCompat.getColor(context, value.resourceId) else value.data
    }
}
