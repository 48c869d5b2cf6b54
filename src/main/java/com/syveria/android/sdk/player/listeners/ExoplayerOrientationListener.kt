/*
 * Turns raw sensor angles into requested screen orientations for the hosting activity, but only
 * while the system auto-rotate setting is on. onOrientationChanged snaps each angle to the nearest
 * quarter turn within ten degrees. It then requests the matching portrait or landscape mode unless
 * a lock blocks it. The two lock flags are shared state: the setters make them mutually exclusive,
 * and reaching an allowed orientation clears the opposite lock. Callbacks arrive only after the
 * inherited enable() is called.
 */
package com.syveria.android.sdk.player.listeners

import android.content.pm.ActivityInfo
import android.provider.Settings
import android.view.OrientationEventListener
import androidx.fragment.app.FragmentActivity
import timber.log.Timber

class ExoplayerOrientationListener(private val context: FragmentActivity?) : OrientationEventListener(context) {

    companion object {
        private const val TAG = "Orientation"
    }

    /**
     * When true, the 0 and 180 degree cases keep the current orientation; cleared by the portrait
     * setter or by reaching 90 or 270.
     */
    private var orientationLandscapeLocked: Boolean = false
    /**
     * When true, the 90 and 270 degree cases are ignored; cleared by the landscape setter or by
     * reaching 0 or 180.
     */
    private var orientationPortraitLocked: Boolean = false

    init {
        if (canDetectOrientation()) {
            Timber.v("ORIENTATION : Can Detect")
        } else {
            Timber.v("ORIENTATION : Can't Detect")
        }
    }

    fun setOrientationLandscapeLocked(locked: Boolean) {
        this.orientationLandscapeLocked = locked
        orientationPortraitLocked = false
    }

    fun setOrientationPortraitLocked(locked: Boolean) {
        this.orientationPortraitLocked = locked
        orientationLandscapeLocked = false
    }

    fun autoRotateOrientation(): Boolean {
        // Reads the system auto-rotate toggle; a missing value counts as off, so nothing is
        // requested.
        return Settings.System.getInt(context?.contentResolver, Settings.System.ACCELEROMETER_ROTATION, 0) == 1
    }

    override fun onOrientationChanged(orientation: Int) {
        var orientation = orientation
        if (autoRotateOrientation()) {
            // Negative input is the unknown-orientation value sent when the device lies flat, so
            // it is ignored.
            if (orientation >= 0) {
                // Snapping example: 83 gives |83 - 90| = 7, so 90 is used; 45 matches no window
                // and falls to the else branch.
                if (Math.abs(orientation) < 10) {
                    orientation = 0
                } else if (Math.abs(orientation - 90) < 10) {
                    orientation = 90
                } else if (Math.abs(orientation - 180) < 10) {
                    orientation = 180
                } else if (Math.abs(orientation - 270) < 10) {
                    orientation = 270
                }

                when (orientation) {
                    0 -> {
                        if (orientationLandscapeLocked) {
                            Timber.tag(TAG).v("Landscape Locked!")
                        } else {
                            context?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                            orientationPortraitLocked = false
                        }
                    }

                    90 -> {
                        if (orientationPortraitLocked) {
                            Timber.tag(TAG).v("Portrait Locked!")
                        } else {
                            context?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                            orientationLandscapeLocked = false
                        }
                    }

                    180 -> {
                        if (orientationLandscapeLocked) {
                            Timber.tag(TAG).v("Landscape Locked!")
                        } else {
                            context?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
                            orientationPortraitLocked = false
                        }
                    }

                    270 -> {
                        if (orientationPortraitLocked) {
                            Timber.tag(TAG).v("Portrait Locked!")
                        } else {
                            context?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                            orientationLandscapeLocked = false
                        }
                    }

                    else -> {}
                }
            }
        }
    }
}
