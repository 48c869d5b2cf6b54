/*
 * Names three kinds of playback backend.
 */
package com.syveria.android.sdk.engine.engine

enum class EngineType {
    EXO_PLAYER, VLC, MEDIA_PLAYER
}
