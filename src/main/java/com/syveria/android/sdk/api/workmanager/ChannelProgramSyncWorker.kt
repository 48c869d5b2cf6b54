/*
 * Runs the channel guide sync as a WorkManager job and, once the repository reports completion,
 * announces it in-process through LocalBroadcastManager before resolving the worker's result. The
 * broadcast is sent whether the sync succeeded or failed, and a null callback argument alone means
 * success.
 */
package com.syveria.android.sdk.api.workmanager

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.syveria.android.sdk.modules.repository.ChannelRepository
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class ChannelProgramSyncWorker(
    val context: Context,
    workerParams: WorkerParameters
): CoroutineWorker(context, workerParams) {
    val scope = CoroutineScope(Dispatchers.IO)

    override suspend fun doWork(): Result {
        val deferredOne = CompletableDeferred<Result>()

        ChannelRepository().syncChannelsGuide {
            // Broadcast event
            val intent = Intent("local-broadcast-messages")
            // Receivers registered for this shared action string tell this event apart by reading
            // the type extra.
            intent.putExtra("type", "channel_guide_sync_finished")
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)

            deferredOne.complete(if (it == null) Result.success() else Result.failure())
        }

        return deferredOne.await()

    }
}
