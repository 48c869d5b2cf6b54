/*
 * Runs a WorkManager job that preloads ad data through AdRepository and reports the outcome.
 * doWork launches the sync in a coroutine on its own IO-dispatched scope, then suspends on a
 * CompletableDeferred until the repository callback completes it: a null callback argument gives
 * success, and anything else gives failure.
 */
package com.syveria.android.sdk.api.workmanager

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import com.syveria.android.sdk.modules.repository.AdRepository
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Work manager for preloading ad data; the result is success once the repository's preload sync
 * calls back without an error.
 */
class PreloadAdDataModelWorker(
    val context: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(context, workerParams) {

    val scope = CoroutineScope(Dispatchers.IO)

    override suspend fun getForegroundInfo(): ForegroundInfo {
        return super.getForegroundInfo()
    }

    override suspend fun doWork(): Result {
        val deferred = CompletableDeferred<Result>()

        scope.launch {
            AdRepository().syncPreloadAds {
                // complete only records the first value, so if the callback fires again, the
                // worker's result stays the same.
                deferred.complete(if (it == null) Result.success() else Result.failure())
            }
        }

        return deferred.await()
    }
}
