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

        // The worker reports success whenever the callback fires, because the callback carries no
        // error to report.
        ChannelCategoryRepository().syncCategories {
            Timber.v("Channel category worker finished.")

            deferredOne.complete(Result.success())
        }

        // Suspends until the sync callback runs; if the repository never calls back, this worker
        // never finishes.
        return deferredOne.await()
    }
}
