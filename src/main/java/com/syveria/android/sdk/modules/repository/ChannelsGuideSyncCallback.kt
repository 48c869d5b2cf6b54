/*
 * Handles the guide download. The reply goes to CacheManager at once, then an async Realm
 * transaction rewrites the whole stored schedule. The finish callback fires only after that write
 * succeeds or fails.
 */
package com.syveria.android.sdk.modules.repository

import com.syveria.android.sdk.api.CacheManager
import com.syveria.android.sdk.api.model.EpgChannelProgram
import com.syveria.android.sdk.api.model.db.EpgChannelProgramScheduleDio
import io.realm.Realm
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Keeps the programme guide the server sends, in CacheManager and as the stored schedule that
 * ChannelGuideRepository reads, then reports the end of the sync.
 */
class ChannelsGuideSyncCallback(
    private val onSyncFinished: (Throwable?) -> Unit
) : Callback<List<EpgChannelProgram>> {
    override fun onResponse(call: Call<List<EpgChannelProgram>>, response: Response<List<EpgChannelProgram>>) {
        val guide = response.body()
        // A successful reply without a body is also reported as an HttpException.
        if (!response.isSuccessful || guide == null) {
            onSyncFinished(retrofit2.HttpException(response))
            return
        }
        // Set before the write, so the cache holds the new guide even if the database write fails.
        CacheManager.shared.channelProgrammeGuide = guide
        Realm.getDefaultInstance().executeTransactionAsync({ realm ->
            // Reminders are set on the device only, so the new rows take them over from the old.
            val reminders = realm.where(EpgChannelProgramScheduleDio::class.java).findAll()
                .filter { it.isReminder }.associate { it.id to it.notificationId }
            // Every row is deleted and rewritten, so a reminder survives only if its programme id
            // is in the new guide.
            realm.delete(EpgChannelProgramScheduleDio::class.java)
            realm.insertOrUpdate(guide.map { program ->
                program.toEpgChannelProgramScheduleDio().also { row ->
                    reminders[row.id]?.let { row.isReminder = true; row.notificationId = it }
                }
            })
        }, { onSyncFinished(null) }, { onSyncFinished(it) })
    }

    override fun onFailure(call: Call<List<EpgChannelProgram>>, t: Throwable) {
        onSyncFinished(t)
    }
}
