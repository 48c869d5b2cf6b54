/*
 * Settings for MediaControllerView.initLayout: the layout resource, live mode, initial visibility,
 * callback listener and swipe navigation.
 */
package com.syveria.android.sdk.engine

class MediaControllerOptions
        (
        val inflaterId: Int,
        val isLiveController: Boolean,
        var defaultVisible: Boolean = false,
        val listener: MediaControllerListener,
        val swipeNextPrevious: Boolean = false
)
