/*
 * Turns device tilt readings into a requested screen orientation for the host activity, but only
 * while the system auto-rotate setting is on. Each reading near a right angle is snapped to it and
 * then mapped to one of four orientations. Two lock flags can block the switch to portrait or to
 * landscape, and a successful switch clears one of them.
 */
package com.syveria.android.sdk.engine

import android.content.pm.ActivityInfo
import android.provider.Settings
import android.view.OrientationEventListener
import androidx.fragment.app.FragmentActivity
import timber.log.Timber
import kotlin.math.abs

class PlayerOrientationListener(private val context: FragmentActivity?) :
    OrientationEventListener(context) {

    /**
     * Read by onOrientationChanged. Each setter clears the other flag, so at most one of the two
     * is true.
     */
    private var orientationPortraitLocked = false
    private var orientationLandscapeLocked = false

    fun setOrientationLandscapeLocked(orientationLandscapeLocked: Boolean) {
        this.orientationLandscapeLocked = orientationLandscapeLocked
        orientationPortraitLocked = false
    }

    fun setOrientationPortraitLocked(orientationPortraitLocked: Boolean) {
        this.orientationPortraitLocked = orientationPortraitLocked
        orientationLandscapeLocked = false
    }

    companion object {
        private const val TAG = "Orientation"
    }

    init {
        if (canDetectOrientation())
            Timber.v("ORIENTATION : Can Detect")
        else
            Timber.v("ORIENTATION : Can't Detect")
    }

    /**
     * Treats a missing setting as 0, so rotation counts as off unless the setting is exactly 1.
     */
    fun autoRotateOrientation(): Boolean {
        return Settings.System.getInt(
            context?.contentResolver, Settings.System.ACCELEROMETER_ROTATION, 0
        ) == 1
    }

    override fun onOrientationChanged(orientation: Int) {
        var currentOrientation = orientation
        if (!autoRotateOrientation())
            return
        // OrientationEventListener reports ORIENTATION_UNKNOWN (-1) when the device lies flat, so
        // negative readings are ignored.
        if (currentOrientation < 0)
            return

        // Snap to the nearest right angle when within 10 degrees of it
        if (abs(currentOrientation) < 10)
            currentOrientation = 0
        else if (abs(currentOrientation - 90) < 10)
            currentOrientation = 90
        else if (abs(currentOrientation - 180) < 10)
            currentOrientation = 180
        else if (abs(currentOrientation - 270) < 10)
            currentOrientation = 270

        // Readings that are not snapped match no branch and change nothing. For example, 85 snaps
        // to 90 because abs(85 - 90) = 5, while 355 stays unmatched because only 0 itself is
        // checked and not 360.
        when (currentOrientation) {
            0 ->
                if (orientationLandscapeLocked)
                    Timber.tag(TAG).v("Landscape Locked!")
                else {
                    // The portrait angles 0 and 180 are refused only under a landscape lock.
                    // Otherwise the request goes through and the portrait lock is cleared.
                    context?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    orientationPortraitLocked = false
                }

            90 ->
                if (orientationPortraitLocked)
                    Timber.tag(TAG).v("Portrait Locked!")
                else {
                    // A portrait lock blocks the landscape angles. Here 90 maps to reverse
                    // landscape and 270 to plain landscape, and a successful switch clears the
                    // landscape lock.
                    context?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                    orientationLandscapeLocked = false
                }

            180 ->
                if (orientationLandscapeLocked)
                    Timber.tag(TAG).v("Landscape Locked!")
                else {
                    context?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
                    orientationPortraitLocked = false
                }

            270 ->
                if (orientationPortraitLocked)
                    Timber.tag(TAG).v("Portrait Locked!")
                else {
                    context?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    orientationLandscapeLocked = false
                }
        }
    }
}
