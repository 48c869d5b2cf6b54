/*
 * Lists the stages a player moves through, including ad playback.
 */
package com.syveria.android.sdk.engine;

public enum PlayerState {
    IDLE,
    LOADING,
    READY,
    BUFFERING,
    END,
    AD_PLAYING,
    AD_STOPPED,
}
