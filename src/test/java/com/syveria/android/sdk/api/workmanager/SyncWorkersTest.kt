/*
 * Runs all sync workers through WorkManager after signing in and compares what each stored with
 * what the local server serves, fetched again directly by served. runAll enqueues every worker at
 * once and pumps until each reaches a final state. The failure tests point the stored
 * configuration and OmsManager's base URL at an address with nothing listening or one that answers
 * 500, and restore both afterwards. The last test checks that a message published on the test
 * broker makes the dashboard enqueue the channel worker.
 */
package com.syveria.android.sdk.api.workmanager

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.CoroutineWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import com.syveria.android.sdk.api.CacheManager
import com.syveria.android.sdk.api.OmsManager
import com.syveria.android.sdk.api.model.OmsConfiguration
import com.syveria.android.sdk.api.model.db.EpgChannelDio
import com.syveria.android.sdk.api.model.db.EpgChannelProgramScheduleDio
import com.syveria.android.sdk.modules.repository.ChannelRepository
import com.syveria.android.sdk.prefs.Prefs
import com.syveria.ott.sdk.DashboardActivity
import com.syveria.ott.sdk.ui.LoadingActivity
import com.tordario.TestServer
import com.tordario.follow
import com.tordario.launch
import com.tordario.pump
import com.tordario.signIn
import io.realm.Realm
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.InetSocketAddress
import java.net.ServerSocket

/** The eight sync workers, run by WorkManager against the local server, and the operator message that enqueues one. */
@RunWith(RobolectricTestRunner::class)
class SyncWorkersTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var work: WorkManager
    private val workers = listOf(
        ChannelSyncWorker::class.java, V5ChannelSyncWorker::class.java, ChannelCategorySyncWorker::class.java,
        V5ChannelCategorySyncWorker::class.java, ChannelProgramSyncWorker::class.java, MenuContentSyncWorker::class.java,
        PreloadAdDataModelWorker::class.java, CtvChannelsSyncWorker::class.java
    )

    @Before
    fun setUp() {
        work = WorkManager.getInstance(app)
        signIn()
    }

    private fun runAll(): Map<Class<out CoroutineWorker>, WorkInfo.State?> {
        // Each worker class maps to its own one-off request, so states can be reported per worker.
        val requests = workers.associateWith { OneTimeWorkRequest.from(it) }
        work.enqueue(requests.values.toList())
        // A lambda, so each call reads fresh states from WorkManager.
        val states = { requests.mapValues { work.getWorkInfoById(it.value.id).get()?.state } }
        // Waits up to 30 seconds; the failure message lists the states that were still open.
        check(pump(30_000) { states().values.all { it?.isFinished == true } }) { "unfinished: ${states()}" }
        return states()
    }

    private fun served(path: String): Int = OkHttpClient().newCall(Request.Builder().url(TestServer.server.baseUrl() + path).build())
        .execute().use { JsonParser.parseString(it.body!!.string()).asJsonArray.size() }

    @Test
    fun eachWorkerStoresWhatTheServerSends() {
        // Emptying the caches first means the later checks cannot pass on data left by an earlier
        // test.
        with(CacheManager.shared) { channelCategories = null; menuItems = null; channelProgrammeGuide = null; storeAdModels(emptyList()) }
        var guideAnnounced = false
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            // Only the last received broadcast counts, since each one overwrites the flag.
            override fun onReceive(context: Context, intent: Intent) { guideAnnounced = intent.getStringExtra("type") == "channel_guide_sync_finished" }
        }, IntentFilter("local-broadcast-messages"))

        assertEquals(workers.associateWith { WorkInfo.State.SUCCEEDED }, runAll())

        assertEquals(served("api/nginx/channels.json"), ChannelRepository().getChannels().size)
        assertEquals(served("api/nginx/channel-categories.json?media=true&active=true"), CacheManager.shared.channelCategories?.size)
        assertEquals(served("api/nginx/menu-contents.json"), CacheManager.shared.menuItems?.size)
        val guide = CacheManager.shared.channelProgrammeGuide.orEmpty()
        assertTrue(guide.isNotEmpty() && guideAnnounced)
        // The cached guide and the Realm schedule table must hold the same number of entries.
        assertEquals(guide.size, Realm.getDefaultInstance().where(EpgChannelProgramScheduleDio::class.java).findAll().size)
        assertTrue(CacheManager.shared.adModels.isNotEmpty())
    }

    /** Points the app's clients at [down] for the length of a run of all workers, which must each fail. */
    private fun everyWorkerFailsAt(down: String) {
        val config = Prefs.getString("syveria_appConfig", "")
        // Replacing the base URL inside the stored configuration JSON also redirects addresses
        // taken from it, such as the VOD URL, so no worker can reach the working test server.
        CacheManager.shared.storeOmsConfiguration(Gson().fromJson(config.replace(TestServer.server.baseUrl(), down), OmsConfiguration::class.java))
        OmsManager.setBaseUrl(down)
        try {
            assertEquals(workers.associateWith { WorkInfo.State.FAILED }, runAll())
        } finally {
            // Both are restored even when the assertion fails, so later tests reach the working
            // server again.
            OmsManager.setBaseUrl(TestServer.server.baseUrl())
            CacheManager.shared.storeOmsConfiguration(Gson().fromJson(config, OmsConfiguration::class.java))
        }
    }

    @Test
    fun withTheServersDownEveryWorkerFails() = everyWorkerFailsAt("http://127.0.0.1:${ServerSocket(0).use { it.localPort }}/")

    @Test
    fun withTheServersAnsweringAnErrorEveryWorkerFails() {
        val failing = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // A response length of -1 sends the 500 with no body.
        failing.createContext("/") { it.sendResponseHeaders(500, -1); it.close() }
        failing.start()
        try {
            everyWorkerFailsAt("http://127.0.0.1:${failing.address.port}/")
        } finally {
            failing.stop(0)
        }
    }

    @Test
    fun anOperatorChannelSyncMessageRunsTheChannelWorker() {
        assertTrue(follow(launch(LoadingActivity::class.java)) is DashboardActivity)
        // The stored channels are deleted so that the later count can match only after a sync has
        // stored them again.
        Realm.getDefaultInstance().executeTransactionAsync { it.delete(EpgChannelDio::class.java) }
        // Runs are found by the worker's class name, which WorkManager adds as a tag to every
        // request.
        val runs = { work.getWorkInfosByTag(V5ChannelSyncWorker::class.java.name).get() }

        // The dashboard subscribes once its broker connection is up; until then the message is lost.
        assertTrue(pump { TestServer.server.broker().publish("androidbox", """{"TYPE":"SYNC_CHANNELS"}"""); runs().isNotEmpty() })
        // A queued run is not enough; one must succeed before the channels are counted.
        assertTrue(pump { runs().any { it.state == WorkInfo.State.SUCCEEDED } })
        assertEquals(served("api/nginx/channels.json"), ChannelRepository().getChannels().size)
    }
}
