/*
 * Delivers pushes to the messaging service in Robolectric and checks what the app does with them
 * against the shared local server. A new token must appear among the signed-in account's devices,
 * which serverDevices reads from the server by reflection. tapPush hands a message to a fresh
 * service, waits for its notification and starts the dashboard with the intent a tap would send.
 */
package com.tordario

import android.app.NotificationManager
import androidx.navigation.findNavController
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.syveria.android.sdk.api.model.EpgChannel
import com.syveria.ott.sdk.ClosesScreens
import com.syveria.ott.sdk.DashboardActivity
import com.syveria.ott.sdk.R
import com.syveria.ott.sdk.ui.LoadingActivity
import com.syveria.ott.sdk.ui.videos.detail.MovieDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Push messages through FirebaseNotificationService, delivered as the system would. */
@RunWith(RobolectricTestRunner::class)
class FirebaseNotificationServiceTest {
    @get:Rule val screens = ClosesScreens()

    /**
     * This is a getter, not a stored value, so every read builds and creates a new service and
     * each use in a test works on a fresh instance.
     */
    private val service get() = Robolectric.buildService(FirebaseNotificationService::class.java).create().get()

    /** The devices the local server holds for [username]. */
    private fun serverDevices(username: String): List<JsonObject> {
        // db and its accounts array are private fields read by reflection, so renaming either on
        // the server makes this throw NoSuchFieldException at run time.
        val db = TestServer.server.javaClass.getDeclaredField("db").apply { isAccessible = true }.get(TestServer.server)
        val accounts = db.javaClass.getDeclaredField("accounts").apply { isAccessible = true }.get(db) as JsonArray
        val account = accounts.map { it.asJsonObject }.first { it["user"].asJsonObject["username"].asString == username }
        return account["devices"].asJsonArray.map { it.asJsonObject }
    }

    /** Delivers a push, waits for its notification (after its image loads, if any) and opens what a tap opens. */
    private fun tapPush(data: Map<String, String>): DashboardActivity {
        service.onMessageReceived(RemoteMessage(data, RemoteMessage.Notification("Tonight", "Don't miss it", null)))
        val manager = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))
        // The notification is posted later, after the image download when there is one, so pump
        // polls for up to 10 seconds.
        assertTrue(pump { manager.allNotifications.isNotEmpty() })
        val notification = manager.allNotifications.single()
        assertEquals("Tonight", shadowOf(notification).contentTitle)
        if (data.containsKey("image")) assertNotNull(notification.getLargeIcon())
        // savedIntent is the Intent inside the notification's PendingIntent, so starting the
        // dashboard with it replays a tap.
        return launch(DashboardActivity::class.java, shadowOf(notification.contentIntent).savedIntent)
    }

    @Test
    fun aNewTokenIsSentToTheServer() {
        signIn("msg@example.com", "msg12345")
        // nanoTime makes the token unique, so the check below can't pass on a token that an
        // earlier test left on the shared server.
        val token = "fcm-token-" + System.nanoTime()
        service.onNewToken(token)
        assertTrue(pump { serverDevices("msguser").any { it["_notification_token"]?.asString == token } })
    }

    @Test
    fun aPushWithAChannelNumberPlaysThatChannel() {
        signIn()
        follow(launch(LoadingActivity::class.java)) // the app has run and holds the channels
        val dashboard = tapPush(mapOf("channel_number" to "101", "image" to TestServer.server.baseUrl() + "img/channel-1-thumb.png"))
        val nav = dashboard.findNavController(R.id.nav_host_fragment)
        assertTrue(pump { nav.currentDestination?.id == R.id.channel_play_fragment })
        val channel = nav.getBackStackEntry(R.id.channel_play_fragment).arguments?.getParcelable<EpgChannel>("channel")
        // The push names channel number 101, and the local server's channel with that number has
        // channelID 1.
        assertEquals(1, channel?.channelID)
    }

    @Test
    fun aPushWithAMediaIdOpensTheMovie() {
        signIn()
        val next = shadowOf(tapPush(mapOf("media_id" to "101"))).nextStartedActivity
        assertEquals(MovieDetailActivity::class.java.name, next.component?.className)
        assertEquals("101", next.getStringExtra("media_id"))
    }
}
