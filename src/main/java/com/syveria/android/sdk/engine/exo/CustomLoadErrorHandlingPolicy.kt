package com.syveria.android.sdk.engine.exo

import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy

/**
 * Load error policy with a fixed minimum number of retries before a load error becomes fatal;
 * DefaultLoadErrorHandlingPolicy.DEFAULT_BEHAVIOR_MIN_LOADABLE_RETRY_COUNT (-1) keeps ExoPlayer's
 * default, 0 lets the first failed load surface at once (retry delays stay ExoPlayer's).
 */
class CustomLoadErrorHandlingPolicy(minimumLoadableRetryCount: Int) :
    DefaultLoadErrorHandlingPolicy(minimumLoadableRetryCount)
