package com.syveria.android.sdk.utils

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * Keeps the app's activity stack and the activity in the foreground.
 */
object AppUtils {
    private val activities = mutableListOf<WeakReference<Activity>>()
    private var foreActivity: WeakReference<Activity>? = null

    fun attachActivity(activity: Activity) {
        activities.add(WeakReference(activity))
    }

    fun detachActivity(activity: Activity) {
        activities.removeAll { it.get() == null || it.get() == activity }
    }

    fun attachForeActivity(activity: Activity) {
        foreActivity = WeakReference(activity)
    }

    fun detachForeActivity(activity: Activity) {
        if (foreActivity?.get() == activity) foreActivity = null
    }
}
