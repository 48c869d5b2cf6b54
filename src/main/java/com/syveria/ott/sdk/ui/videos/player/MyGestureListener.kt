/*
 * Gesture listener that keeps SimpleOnGestureListener defaults and does nothing on onUp.
 */
package com.syveria.ott.sdk.ui.videos.player

import android.view.GestureDetector
import android.view.MotionEvent

class MyGestureListener : GestureDetector.SimpleOnGestureListener(), ModifyGestureDetector.MyGestureListener {
    override fun onUp(ev: MotionEvent) {}
}
