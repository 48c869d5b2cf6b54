package com.syveria.android.sdk.api.workmanager

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.syveria.android.sdk.modules.repository.ChannelCategoryRepository
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import timber.log.Timber

/**
 * Work manager for Channel category synchronization.
 */
class V5ChannelCategorySyncWorker(
    val context: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(context, workerParams) {

    val scope = CoroutineScope(Dispatchers.IO)

    /**
     * The sync runs directly in the worker's coroutine, so the scope field is not used here.
     */
    override suspend fun doWork(): Result {
        val deferred = CompletableDeferred<Result>()

        ChannelCategoryRepository().syncCategories {
            Timber.tag("sync").v("Channel category worker finished.")
            deferred.complete(if (it == null) Result.success() else Result.failure())
        }

        // Returns only through the callback; a callback that never fires keeps the worker
        // suspended.
        return deferred.await()
    }
}
