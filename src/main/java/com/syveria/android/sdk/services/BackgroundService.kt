/*
 * Base started service that keeps the CPU awake and runs queued jobs on its own background thread.
 * onCreate acquires a partial wake lock capped at ten minutes and starts a looper thread, whose
 * Handler backs post(). onDestroy stops the thread and releases the lock if it is still held.
 */
package com.syveria.android.sdk.services

import android.annotation.SuppressLint
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import android.os.PowerManager

open class BackgroundService : Service() {

    private var mWakeLock: PowerManager.WakeLock? = null
    private var mWorkerThread: HandlerThread? = null
    private var mHandler: Handler? = null

    @SuppressLint("WakelockTimeout")
    override fun onCreate() {
        super.onCreate()

        val pm = getSystemService(Context.POWER_SERVICE) as PowerManager
        mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, javaClass.simpleName)
        mWakeLock?.acquire(10 * 60 * 1000L /*10 minutes*/)

        mWorkerThread = HandlerThread(javaClass.simpleName, Thread.MAX_PRIORITY)
        mWorkerThread?.start()
        mHandler = mWorkerThread?.looper?.let {
            Handler(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        mWorkerThread?.quitSafely()
        // The lock may already have been released by its timeout
        mWakeLock?.let { if (it.isHeld) it.release() }
    }
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    /**
     * Null jobs are dropped, as are jobs posted before onCreate has created the handler.
     */
    fun post(job: Runnable?) {
        if (job != null) {
            mHandler?.post(job)
        }
    }
}
