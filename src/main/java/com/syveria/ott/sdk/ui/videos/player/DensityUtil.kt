package com.syveria.ott.sdk.ui.videos.player

import android.content.Context

object DensityUtil {
    /**
     * according to mobile system resolution from dp unit for pixels (px)
     */
    fun dip2px(context: Context, dpValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        // Adding 0.5f before truncating rounds to the nearest pixel; with density 1.5, 7dp gives
        // 10.5 + 0.5 = 11px.
        return (dpValue * scale + 0.5f).toInt()
    }

    /**
     * according to the mobile system resolution from pixels (px) to dp unit
     */
    fun px2dip(context: Context, pxValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        // Same rounding in reverse: 30px at density 2.0 gives 15dp.
        return (pxValue / scale + 0.5f).toInt()
    }
}
