/*
 * Feeds every touch event into a GestureDetector. Its listener sorts flings into one of four
 * directions and calls the matching open method, which subclasses override to react.
 */
package com.syveria.android.sdk.utils

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

/**
 * Touch listener that turns flings into swipe callbacks. It attaches itself to the given view, so
 * creating it is enough; a null view leaves it unattached (it can still be set by hand).
 */
open class OnSwipeTouchListener(context: Context?, view: View?) : View.OnTouchListener {

    private val gestureDetector = GestureDetector(context, GestureListener())

    init {
        view?.setOnTouchListener(this)
    }

    open fun onSwipeRight() {}

    open fun onSwipeLeft() {}

    open fun onSwipeTop() {}

    open fun onSwipeBottom() {}

    /**
     * Returns whether the gesture detector consumed the event.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // A null event is refused; otherwise the detector's answer decides whether the view's own
        // touch handling is skipped.
        return event != null && gestureDetector.onTouchEvent(event)
    }

    private inner class GestureListener : GestureDetector.SimpleOnGestureListener() {

        // Flings are only reported for gestures whose down event was accepted.
        override fun onDown(e: MotionEvent): Boolean = true

        /**
         * The longer axis decides the direction; a swipe must cover SWIPE_THRESHOLD pixels at
         * SWIPE_VELOCITY_THRESHOLD pixels per second.
         */
        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            // Without the down event there is no distance to measure, so the fling is not treated
            // as a swipe.
            if (e1 == null) return false
            val diffX = e2.x - e1.x
            val diffY = e2.y - e1.y
            // Example: diffX = -150 and diffY = 40 at velocityX = -800 count as horizontal and
            // exceed 100 px and 100 px/s, so onSwipeLeft runs. When both axes have equal length,
            // the vertical branch decides.
            if (abs(diffX) > abs(diffY)) {
                if (abs(diffX) > SWIPE_THRESHOLD && abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                    if (diffX > 0) onSwipeRight() else onSwipeLeft()
                    return true
                }
            } else if (abs(diffY) > SWIPE_THRESHOLD && abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                if (diffY > 0) onSwipeBottom() else onSwipeTop()
                return true
            }
            return false
        }
    }

    private companion object {
        const val SWIPE_THRESHOLD = 100
        const val SWIPE_VELOCITY_THRESHOLD = 100
    }
}
