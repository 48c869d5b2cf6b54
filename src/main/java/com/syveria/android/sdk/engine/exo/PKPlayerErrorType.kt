/*
 * PKPlaybackException produces every kind listed here except LOAD_ERROR.
 */
package com.syveria.android.sdk.engine.exo

/**
 * Kind of a PKError; PKPlaybackException maps ExoPlayer errors onto these.
 */
enum class PKPlayerErrorType {
    SOURCE_ERROR,
    RENDERER_ERROR,
    UNEXPECTED,
    IO_ERROR,
    LOAD_ERROR,
    TIMEOUT,
    MISCELLANEOUS
}
