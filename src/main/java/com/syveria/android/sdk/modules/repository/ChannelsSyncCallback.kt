/*
 * Passes a successful channel reply on to ChannelRepository and turns HTTP or transport failures
 * into the finish callback's error.
 */
package com.syveria.android.sdk.modules.repository

import com.syveria.android.sdk.api.model.EpgChannel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Stores the channels the server sends through [repo], then reports the end of the sync.
 */
class ChannelsSyncCallback(
    private val onSyncFinished: (Throwable?) -> Unit,
    private val repo: ChannelRepository
) : Callback<List<EpgChannel>> {
    override fun onResponse(call: Call<List<EpgChannel>>, response: Response<List<EpgChannel>>) {
        if (!response.isSuccessful) {
            onSyncFinished(retrofit2.HttpException(response))
            return
        }
        // Success is reported only from the repository's completion lambda, and the body handed
        // over may be null.
        repo.syncAllChannels(response.body()) { onSyncFinished(null) }
    }

    override fun onFailure(call: Call<List<EpgChannel>>, t: Throwable) {
        onSyncFinished(t)
    }
}
