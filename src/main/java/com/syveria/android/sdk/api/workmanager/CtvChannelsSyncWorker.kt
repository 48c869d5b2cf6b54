/*
 * Fetches catch-up TV channels as a WorkManager job when the cached omsConfiguration enables
 * catch-up TV. The check and the fetch run in a coroutine on the worker's IO scope, and each
 * branch completes a CompletableDeferred that doWork awaits. Disabled catch-up or a missing API
 * URL counts as success, so only a failed call or an unsuccessful HTTP response fails the work.
 */
package com.syveria.android.sdk.api.workmanager

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.syveria.android.sdk.api.CacheManager
import com.syveria.android.sdk.api.CtvManager
import com.syveria.android.sdk.api.model.EpgChannelCtv
import com.syveria.android.sdk.api.model.supportCatchupTV
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

class CtvChannelsSyncWorker(
    val context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(
    context, workerParams
) {

    val scope = CoroutineScope(Dispatchers.IO)

    override suspend fun doWork(): Result {
        val deferredOne = CompletableDeferred<Result>()

        scope.launch {

            if (CacheManager.shared.omsConfiguration.supportCatchupTV()) {
                val catchupTVConfig = CacheManager.shared.omsConfiguration.catchupTVConfig

                // Both a null config and a null apiUrl reach this branch, because the safe call
                // yields null in either case.
                if (catchupTVConfig?.apiUrl == null) {
                    deferredOne.complete(Result.success())
                } else {
                    CtvManager().channels(object : Callback<List<EpgChannelCtv>?> {

                        override fun onFailure(call: Call<List<EpgChannelCtv>?>, t: Throwable) {
                            // Retrofit reports network errors and request or response processing
                            // errors here, and each of them fails the work.
                            deferredOne.complete(Result.failure())
                        }

                        override fun onResponse(call: Call<List<EpgChannelCtv>?>, response: Response<List<EpgChannelCtv>?>) {
                            Timber.v("Fetch ctv channels finished.")

                            // isSuccessful holds for HTTP codes 200 to 299, so a 404 completes
                            // with failure; the response body is never read.
                            if (response.isSuccessful) {
                                deferredOne.complete(Result.success())
                            } else {
                                deferredOne.complete(Result.failure())
                            }
                        }

                    })
                }
            } else {
                deferredOne.complete(Result.success())
            }

        }

        return deferredOne.await()
    }
}
