/*
 * Runs the channel category sync as a WorkManager job, turning the repository's completion
 * callback into the worker's result through a CompletableDeferred that doWork suspends on until
 * the callback fires.
 */
package com.syveria.android.sdk.api.workmanager

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.syveria.android.sdk.modules.repository.ChannelCategoryRepository
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import timber.log.Timber

class ChannelCategorySyncWorker(
    val context: Context,
    workerParams: WorkerParameters
) :  CoroutineWorker(
    context, workerParams
) {

    val scope = CoroutineScope(Dispatchers.IO)

    override suspend fun doWork(): Result {
        val deferredOne = CompletableDeferred<Result>()

        // The callback carries the sync's error, if any; an error fails the work.
        ChannelCategoryRepository().syncCategories {
            Timber.v("Channel category worker finished.")

            // The deferred keeps only its first completion, so a second callback invocation cannot
            // change the returned result.
            deferredOne.complete(if (it == null) Result.success() else Result.failure())
        }

        return deferredOne.await()
    }
}
