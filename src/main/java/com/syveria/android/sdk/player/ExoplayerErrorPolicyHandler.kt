/*
 * Chooses between unlimited, capped retries for live loads and ExoPlayer's default retry policy
 * for everything else, based on the isLive flag fixed at construction.
 */
package com.syveria.android.sdk.player

import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy
import kotlin.math.min

/**
 * Load error policy of the Syveria player. A live stream never gives up on a load: every error is
 * retried, 1 s after the first failure and then up to 5 s apart, so a dropped channel comes back
 * by itself (the errors are still reported to analytics listeners). Other content keeps
 * ExoPlayer's default policy.
 */
class ExoplayerErrorPolicyHandler(private val isLive: Boolean) : DefaultLoadErrorHandlingPolicy() {

    override fun getRetryDelayMsFor(loadErrorInfo: LoadErrorHandlingPolicy.LoadErrorInfo): Long {
        if (!isLive) return super.getRetryDelayMsFor(loadErrorInfo)
        // errorCount counts the failures so far, so the delay grows by one second per failure and
        // then levels off: 1 failure waits 1000 ms, 3 wait 3000 ms, and 7 wait min(7000, 5000) =
        // 5000 ms.
        return min(loadErrorInfo.errorCount * 1000L, 5000L)
    }

    override fun getMinimumLoadableRetryCount(dataType: Int): Int {
        return if (isLive) Int.MAX_VALUE else super.getMinimumLoadableRetryCount(dataType)
    }
}
