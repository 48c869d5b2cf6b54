/*
 * A JUnit rule that records every activity created while a test runs and takes those activities
 * down when the test finishes. starting registers a lifecycle callback on the Robolectric
 * application, and that callback's only active hook appends each newly created activity to opened.
 * finished then calls closeAll, which walks the list newest first and drives each activity that is
 * still alive through pause, stop and destroy.
 */
package com.syveria.ott.sdk

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.test.platform.app.InstrumentationRegistry
import org.junit.rules.TestWatcher
import org.junit.runner.Description
import org.robolectric.RuntimeEnvironment

/**
 * Destroys the activities a test started when it ends, as a device does when the app is closed.
 * Robolectric keeps them, and their timers, receivers and late network answers would otherwise
 * reach into the next test (whose drawing state is new, so a stale window crashes when it draws).
 */
class ClosesScreens : TestWatcher() {
    /**
     * Kept in creation order, so reversing it closes the most recent screens first; the shown code
     * never removes entries.
     */
    private val opened = mutableListOf<Activity>()
    private val recorder = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, state: Bundle?) { opened += activity }
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    override fun starting(description: Description) = RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(recorder)

    override fun finished(description: Description) = closeAll()

    /** Closes every screen opened so far, as leaving the app does. */
    fun closeAll() {
        val instrumentation = InstrumentationRegistry.getInstrumentation()
        // filterNot skips activities that are already destroyed, so a second call to closeAll does
        // not destroy a screen again.
        for (activity in opened.reversed().filterNot { it.isDestroyed }) {
            // runCatching drops any exception from detaching the decor view, so a failure on one
            // screen does not stop the teardown of the rest.
            runCatching { activity.windowManager.removeViewImmediate(activity.window.decorView) }
            instrumentation.callActivityOnPause(activity)
            instrumentation.callActivityOnStop(activity)
            instrumentation.callActivityOnDestroy(activity)
        }
    }
}
