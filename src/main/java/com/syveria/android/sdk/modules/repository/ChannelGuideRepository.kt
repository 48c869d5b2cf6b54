/*
 * Finds the programme that is on air now in the stored schedule.
 */
package com.syveria.android.sdk.modules.repository

import com.syveria.android.sdk.api.model.EpgChannelProgram
import com.syveria.android.sdk.api.model.db.EpgChannelProgramScheduleDio
import io.realm.Realm
import java.util.Date

/**
 * Reads the stored programme guide.
 */
class ChannelGuideRepository {
    /**
     * The programme of [channelId] that is on air now, or null.
     */
    fun getChannelCurrentGuide(channelId: Int): EpgChannelProgram? {
        val now = Date()
        // A row matches when start <= now <= stop, with both ends included, and a row missing
        // either time never matches. The row is converted before use closes the Realm.
        return Realm.getDefaultInstance().use { realm ->
            realm.where(EpgChannelProgramScheduleDio::class.java)
                .equalTo("channelId", channelId)
                .findAll()
                .firstOrNull { it.startTime?.after(now) == false && it.stopTime?.before(now) == false }
                ?.toChannelProgram()
        }
    }
}
