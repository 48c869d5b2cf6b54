/*
 * Signs in to the local test server through OmsManager and checks what the SDK keeps. That covers
 * the token, the user and the configuration, the channel list after a sync, and the server's
 * message when a password is refused. Each test rebuilds Prefs, initialises Realm and points both
 * the stored server address and OmsManager at the test server. awaitMain then waits for callbacks
 * delivered on the main looper.
 */
package com.syveria.android.sdk.api

import android.app.Application
import android.os.Looper
import com.google.gson.JsonObject
import com.syveria.android.sdk.api.model.toApiError
import com.syveria.android.sdk.api.requests.LoginRequest
import com.syveria.android.sdk.api.responses.AuthResponse
import com.syveria.android.sdk.modules.repository.ChannelRepository
import com.syveria.android.sdk.modules.repository.SyveriaAuthRepository
import com.syveria.android.sdk.prefs.Prefs
import io.realm.Realm
import com.tordario.TestServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OmsManagerTest {
    private val server = TestServer.server

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        Prefs.Builder().setContext(app).setUseDefaultSharedPreference(true).build()
        Realm.init(app)
        Prefs.putString("syveria_server_address", server.baseUrl())
        OmsManager.setBaseUrl(server.baseUrl())
    }

    private fun login(email: String, password: String): Response<AuthResponse> {
        val request = LoginRequest("tv-1", 498, "4.9.8", email, "", "IN", password, JsonObject(), "ott", null, null, null)
        var result: Response<AuthResponse>? = null
        OmsManager.loginWithEmail(request, object : Callback<AuthResponse> {
            override fun onResponse(call: Call<AuthResponse>, response: Response<AuthResponse>) { result = response }
            // A network failure fails the test at once instead of leaving awaitMain to time out.
            override fun onFailure(call: Call<AuthResponse>, t: Throwable) = throw AssertionError(t)
        })
        return awaitMain { result }
    }

    /**
     * Idles the main looper so queued Retrofit callbacks run, then returns the first non-null
     * value, checking every 10 ms for up to 10 seconds.
     */
    private fun <T> awaitMain(value: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("no answer from the local server")
    }

    @Test
    fun signInStoresTokenAccountAndConfiguration() {
        val response = login("demo@example.com", "demo1234")
        assertTrue(response.isSuccessful)
        val auth = SyveriaAuthRepository()
        auth.setAuth(response.body()!!)

        assertTrue(auth.isAuthorised())
        assertEquals("demo", auth.getAuthUser()?.username)
        // The VOD API address in the stored configuration is expected to be the test server's base
        // URL plus vod/.
        assertEquals(server.baseUrl() + "vod/", CacheManager.shared.omsConfiguration.vodSettings?.apiUrl)
    }

    @Test
    fun channelSyncStoresEveryServerChannel() {
        SyveriaAuthRepository().setAuth(login("demo@example.com", "demo1234").body()!!)
        var finished = false
        var error: Throwable? = null
        ChannelRepository().syncChannels { error = it; finished = true }
        // takeIf turns false into null, which awaitMain treats as not done yet.
        awaitMain { finished.takeIf { it } }

        assertEquals(null, error)
        assertEquals(6, ChannelRepository().getChannels().size)
        assertEquals("Retro Flicks", ChannelRepository().findChannelByID(4)?.channelName)
    }

    @Test
    fun refusedPasswordGivesTheServerMessage() {
        val response = login("demo@example.com", "wrong-password")
        assertFalse(response.isSuccessful)
        // The error body has to be read as a string and parsed together with the status code to
        // get the server's message.
        val error = response.errorBody()!!.string().toApiError(response.code())
        assertEquals("The password is incorrect.", error?.message)
    }
}
