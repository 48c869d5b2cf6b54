/*
 * Turns horizontal swipes on the video view into navigation. A left swipe calls onNextCalled on
 * the fragment, and a right swipe calls onPreviousCalled.
 */
package com.syveria.ott.sdk.ui.channels

import android.content.Context
import com.syveria.android.sdk.engine.ui.SecureVideoView
import com.syveria.android.sdk.utils.OnSwipeTouchListener

private class SwipeNavigationListener(
    context: Context,
    private val fragment: ChannelPlayFragment,
    view: SecureVideoView
) : OnSwipeTouchListener(context, view) {

    override fun onSwipeLeft() {
        fragment.onNextCalled()
    }

    override fun onSwipeRight() {
        fragment.onPreviousCalled()
    }
}
