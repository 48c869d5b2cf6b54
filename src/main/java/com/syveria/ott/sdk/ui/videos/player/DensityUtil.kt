package com.syveria.ott.sdk.ui.videos.player

import android.content.Context

object DensityUtil {
    /**
     * according to mobile system resolution from dp unit for pixels (px)
     */
    fun dip2px(context: Context, dpValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        // Adding 1.0f before truncating rounds up; with density 2.0, 10dp gives (20 + 1) = 21px,
        // not 20.
        return (dpValue * scale + 1.0f).toInt()
    }

    /**
     * according to the mobile system resolution from pixels (px) to dp unit
     */
    fun px2dip(context: Context, pxValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        // Same offset in reverse: 30px at density 2.0 gives (15 + 1) = 16dp.
        return (pxValue / scale + 1.0f).toInt()
    }
}
