/*
 * Feeds JSON strings to OttMqttMessageHandler and checks what it does with them. Ad messages come
 * back as local broadcasts, which receiver collects into heard. Sync messages set stored flags or
 * refill CacheManager. listen resets the broadcast manager's singleton before registering, so only
 * this test's receiver hears. handle pumps after each message because local broadcasts are
 * delivered on the main looper rather than inside the call.
 */
package com.syveria.ott.sdk.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.syveria.android.sdk.MQTT_INTENT_CHANNEL_AD
import com.syveria.android.sdk.MQTT_INTENT_CHANNEL_AD_SHAPE
import com.syveria.android.sdk.StoreKey
import com.syveria.android.sdk.api.CacheManager
import com.syveria.ott.sdk.ClosesScreens
import com.tordario.TestServer
import com.tordario.pump
import com.tordario.signIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class OttMqttMessageHandlerTest {
    @get:Rule val screens = ClosesScreens()

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Collects every broadcast in arrival order, and the tests filter it by action.
     */
    private val heard = mutableListOf<Intent>()
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(c: Context?, intent: Intent) { heard += intent }
    }

    @Before
    fun listen() {
        // As in a fresh process: no receivers of screens left over by earlier tests.
        LocalBroadcastManager::class.java.getDeclaredField("mInstance").apply { isAccessible = true }.set(null, null)
        signIn() // the user's name is "Demo Viewer"
        val filter = IntentFilter(MQTT_INTENT_CHANNEL_AD_SHAPE).apply { addAction(MQTT_INTENT_CHANNEL_AD) }
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter)
    }

    @After
    fun stopListening() = LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)

    /**
     * Returns the handler's own result, which is null for input that is not JSON.
     */
    private fun handle(json: String) = OttMqttMessageHandler().onMessageReceived(context, json).also { pump(300) }

    @Test
    fun channelAdsGoToThePlayerAndAnActionNeedsANullClientIdOrTheUsersName() {
        val ad = """{"uuid":"ad-lshape","media":{"media_url":"${TestServer.server.baseUrl()}img/ad-lshape.png"},"display_time":5}"""
        handle("""{"TYPE":"AD_CHANNEL","data":$ad}""")
        // single also proves the channel ad was broadcast exactly once, carrying the ad's JSON
        // unchanged.
        assertEquals(ad, heard.single { it.action == MQTT_INTENT_CHANNEL_AD }.getStringExtra(MQTT_INTENT_CHANNEL_AD))

        val lshape = """"action":"AD_CHANNEL_LSHAPE","data":$ad"""
        // Of the four L-shape messages, two are broadcast: the one with a null clientID and the
        // one naming the signed-in user. The one with another name and the one with no clientID
        // key are dropped.
        handle("""{$lshape,"clientID":null}""")
        handle("""{$lshape,"clientID":"Demo Viewer"}""")
        handle("""{$lshape,"clientID":"Someone Else"}""")
        handle("""{$lshape}""")
        val shapes = heard.filter { it.action == MQTT_INTENT_CHANNEL_AD_SHAPE }
        assertEquals(2, shapes.size)
        // The first delivered is the null-clientID message, in the order the messages were sent.
        assertEquals(ad, shapes[0].getStringExtra(MQTT_INTENT_CHANNEL_AD_SHAPE))
        assertNull(handle("not json"))
    }

    @Test
    fun eachSyncTypeFetchesItsDataAgain() {
        StoreKey.SYNC_LAYOUT.putBoolean(false)
        // TYPE wins over action: this one only flags the layout.
        handle("""{"TYPE":"SYNC_LAYOUT","action":"AD_CHANNEL_LSHAPE","clientID":null}""")
        assertTrue(StoreKey.SYNC_LAYOUT.asBoolean())
        // No broadcast follows, though the message also carries an ad action.
        assertTrue(heard.isEmpty())

        // The caches are emptied first so that filled caches prove the sync messages fetched the
        // data again.
        CacheManager.shared.storeChannels(null)
        CacheManager.shared.channelProgrammeGuide = null
        CacheManager.shared.channelCategories = null
        handle("""{"TYPE":"SYNC_CHANNELS"}""")
        handle("""{"TYPE":"SYNC_CHANNEL_GUIDE"}""")
        handle("""{"TYPE":"SYNC_CHANNEL_CATEGORIES"}""")
        assertTrue(pump {
            CacheManager.shared.channels?.isNotEmpty() == true && CacheManager.shared.channelProgrammeGuide != null &&
                CacheManager.shared.channelCategories?.isNotEmpty() == true
        })
    }
}
