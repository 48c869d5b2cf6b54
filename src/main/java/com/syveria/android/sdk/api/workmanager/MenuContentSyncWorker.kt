package com.syveria.android.sdk.api.workmanager

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.syveria.android.sdk.modules.repository.ChannelCategoryRepository
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class MenuContentSyncWorker(
    val context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(
    context, workerParams
) {

    val scope = CoroutineScope(Dispatchers.IO)

    override suspend fun doWork(): Result {
        val deferredOne = CompletableDeferred<Result>()

        // The completion callback gives no status, so the menu sync is reported as success
        // whenever it calls back.
        ChannelCategoryRepository().syncMenuContent {
            deferredOne.complete(Result.success())
        }

        // Suspends until the callback runs; a missing callback leaves the worker running.
        return deferredOne.await()
    }
}
