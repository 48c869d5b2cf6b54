/*
 * Tracks activities through weak references, so these lists never keep an activity alive, and uses
 * the best live one as the Context for package lookups and launches. Callers must pair the attach
 * and detach calls with the activity lifecycle. Without them, currentActivity() finds nothing and
 * the package helpers return false or do nothing.
 */
package com.syveria.android.sdk.utils

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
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
        // This also drops entries whose activity has been garbage-collected, so the list is pruned
        // on every detach.
        activities.removeAll { it.get() == null || it.get() == activity }
    }

    fun attachForeActivity(activity: Activity) {
        foreActivity = WeakReference(activity)
    }

    fun detachForeActivity(activity: Activity) {
        // Clears only when the leaving activity is the current one, so a late detach from an
        // earlier foreground activity cannot clear a newer one.
        if (foreActivity?.get() == activity) foreActivity = null
    }

    /**
     * The foreground activity, else the latest one still alive.
     */
    private fun currentActivity(): Activity? =
        foreActivity?.get() ?: activities.lastOrNull { it.get() != null }?.get()

    /**
     * False also when no activity is known to ask the package manager with.
     */
    fun isInstall(packageName: String): Boolean {
        val activity = currentActivity() ?: return false
        return try {
            activity.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * Starts the app's launcher activity; an app without one is not started.
     */
    fun launchApp(packageName: String) {
        val activity = currentActivity() ?: return
        activity.packageManager.getLaunchIntentForPackage(packageName)?.let { intent ->
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(intent)
        }
    }
}
