/*
 * Turns an ExoPlayer PlaybackException into an engine error kind plus a single readable message.
 */
package com.syveria.android.sdk.engine.exo

import com.google.android.exoplayer2.PlaybackException

/**
 * Classifies ExoPlayer playback errors by their error code.
 */
object PKPlaybackException {

    /**
     * Returns the error type and a message made of the error code name, the error message and the
     * cause's message (a release timeout's cause reads "Player release timed out.").
     */
    @JvmStatic
    fun getPlaybackExceptionType(error: PlaybackException): Pair<PKPlayerErrorType, String> {
        val code = error.errorCode
        // The two named codes are tested before the ranges. Other codes are sorted by their
        // thousands: 2001 gives IO_ERROR, 4003 gives RENDERER_ERROR and codes in the 6000s give
        // SOURCE_ERROR. Anything else outside 2000..6999 becomes MISCELLANEOUS.
        val type = when {
            code == PlaybackException.ERROR_CODE_TIMEOUT -> PKPlayerErrorType.TIMEOUT
            code == PlaybackException.ERROR_CODE_FAILED_RUNTIME_CHECK -> PKPlayerErrorType.UNEXPECTED
            code in 2000..2999 -> PKPlayerErrorType.IO_ERROR
            code in 3000..3999 || code in 6000..6999 -> PKPlayerErrorType.SOURCE_ERROR
            code in 4000..5999 -> PKPlayerErrorType.RENDERER_ERROR
            else -> PKPlayerErrorType.MISCELLANEOUS
        }
        // Null parts are dropped and repeats removed, so a cause that echoes the message appears
        // only once.
        val message = listOfNotNull(error.errorCodeName, error.message, error.cause?.message)
            .distinct()
            .joinToString(": ")
        return Pair(type, message)
    }
}
