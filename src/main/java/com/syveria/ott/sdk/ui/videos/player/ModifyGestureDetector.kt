/*
 * A GestureDetector subclass that forwards every ACTION_UP to its listener, but only when that
 * listener also implements MyGestureListener.
 */
package com.syveria.ott.sdk.ui.videos.player

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent

/**
 * A GestureDetector that also reports the end of every touch, which the plain detector does not:
 * a listener implementing MyGestureListener gets onUp for each ACTION_UP.
 */
class ModifyGestureDetector(context: Context, private val listener: GestureDetector.OnGestureListener) :
    GestureDetector(context, listener) {

    interface MyGestureListener {
        fun onUp(ev: MotionEvent)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // The base detector handles the event first, so its own callbacks for the lift, such as
        // onSingleTapUp, fire before onUp. The returned value is the base detector's alone.
        val handled = super.onTouchEvent(ev)
        if (ev.actionMasked == MotionEvent.ACTION_UP) {
            (listener as? MyGestureListener)?.onUp(ev)
        }
        return handled
    }
}
