/*
 * Runs the menu content sync as a WorkManager job, bridging the repository's completion callback
 * to a suspending result through a CompletableDeferred that doWork awaits.
 */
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

        // An error passed to the completion callback fails the work.
        ChannelCategoryRepository().syncMenuContent {
            deferredOne.complete(if (it == null) Result.success() else Result.failure())
        }

        // doWork stays suspended here until the repository invokes the callback and the deferred
        // is completed.
        return deferredOne.await()
    }
}
