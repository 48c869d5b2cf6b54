/*
 * Runs the channel list sync as a WorkManager job, starting the repository call in a coroutine on
 * the worker's own IO scope and suspending doWork on a CompletableDeferred until the completion
 * callback resolves it. A null callback argument yields success, and any other value yields
 * failure.
 */
package com.syveria.android.sdk.api.workmanager

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import com.syveria.android.sdk.modules.repository.ChannelRepository
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ChannelSyncWorker(
    val context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(
    context, workerParams) {

    val scope = CoroutineScope(Dispatchers.IO)

    override suspend fun doWork(): Result {
        val deferredOne = CompletableDeferred<Result>()

        scope.launch {
            ChannelRepository().syncChannels {
                deferredOne.complete(if (it == null) Result.success() else Result.failure())
            }
        }

        // Waits for the callback from the launched job.
        return deferredOne.await()
    }

    /**
     * Widens the inherited method to public and defers entirely to the base implementation.
     */
    public override suspend fun getForegroundInfo(): ForegroundInfo {
        return super.getForegroundInfo()
    }
}
