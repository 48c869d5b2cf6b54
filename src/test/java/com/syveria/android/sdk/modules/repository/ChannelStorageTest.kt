/*
 * Checks that channels parsed from snake_case JSON and given to ChannelRepository.syncAllChannels
 * can be read back by id and counted. Setup builds Prefs on the default shared preferences,
 * initialises Realm with the Robolectric application and queues the removal of everything Realm
 * holds, so that the repository reads and writes the test process's own stores.
 */
package com.syveria.android.sdk.modules.repository

import android.app.Application
import org.robolectric.RuntimeEnvironment
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.syveria.android.sdk.api.model.EpgChannel
import com.syveria.android.sdk.prefs.Prefs
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChannelStorageTest {
    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        Prefs.Builder().setContext(app).setUseDefaultSharedPreference(true).build()
        Realm.init(app)
        // The delete is queued as an asynchronous Realm transaction before the test body runs.
        Realm.getDefaultInstance().executeTransactionAsync { it.deleteAll() }
    }

    @Test
    fun twoSyncedChannelsAreStoredUnderTheirOwnIds() {
        val json = """[{"id":11,"channel_name":"News One","channel_number":1,"category_id":3},
            {"id":12,"channel_name":"Sport Two","channel_number":2,"category_id":3}]"""
        // LOWER_CASE_WITH_UNDERSCORES pairs a JSON key such as channel_name with the camelCase
        // field channelName, so the server's keys fill the model.
        val gson = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
        // The anonymous TypeToken subclass keeps the generic List<EpgChannel> type, which a plain
        // class literal would lose to erasure.
        val channels: List<EpgChannel> = gson.fromJson(json, object : TypeToken<List<EpgChannel>>() {}.type)

        val repository = ChannelRepository()
        repository.syncAllChannels(channels) {}

        assertEquals("News One", repository.findChannelByID(11)?.channelName)
        assertEquals("Sport Two", repository.findChannelByID(12)?.channelName)
        assertEquals(2, repository.getChannels().size)
    }
}
