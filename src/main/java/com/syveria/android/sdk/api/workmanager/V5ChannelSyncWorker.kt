/*
 * Runs a WorkManager job that synchronizes channels through ChannelRepository. doWork starts
 * syncChannels in a coroutine on its own IO-dispatched scope, then suspends on a
 * CompletableDeferred. The sync callback completes it with success when handed null and with
 * failure otherwise.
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

/**
 * Work manager for channels synchronization.
 */
class V5ChannelSyncWorker(
    val context: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(context, workerParams) {

    val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Passes straight through to the CoroutineWorker implementation, so this class builds no
     * ForegroundInfo of its own.
     */
    override suspend fun getForegroundInfo(): ForegroundInfo {
        return super.getForegroundInfo()
    }

    override suspend fun doWork(): Result {
        val deferred = CompletableDeferred<Result>()

        scope.launch {
            ChannelRepository().syncChannels {
                deferred.complete(if (it == null) Result.success() else Result.failure())
            }
        }

        // The sync callback is the one completion path.
        return deferred.await()
    }
}
