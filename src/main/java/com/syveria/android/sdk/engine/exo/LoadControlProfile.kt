/*
 * Names the four buffering presets that ExoHelper.loadControlProfile turns into load controls.
 */
package com.syveria.android.sdk.engine.exo

enum class LoadControlProfile {
    LIVE,
    LIVE_TURBO_MODE,
    VOD,
    NORMAL
}
