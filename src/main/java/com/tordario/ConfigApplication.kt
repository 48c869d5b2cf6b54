/*
 * Sets up the application at startup and handles requests for a camera live stream. onCreate
 * builds a local configuration and passes it to initApplication. It then sets up theming, stores a
 * fixed country and policy links in preferences, and asks Firebase for a push token, which it
 * saves under "push_notification_token". handleCameraLiveStreamCallback posts the user name as a
 * mobile number to a stream-key endpoint; a usable reply opens LiveBroadcastActivity with the
 * stream address, and errors go back through the given callback. The isLoading flag allows only
 * one stream request in flight at a time.
 */
package com.tordario

import android.content.Intent
import com.google.firebase.messaging.FirebaseMessaging
import com.syveria.android.sdk.StoreKey
import com.syveria.android.sdk.api.model.ApiError
import com.syveria.android.sdk.api.model.LocalAuthConfiguration
import com.syveria.android.sdk.api.model.LocalConfiguration
import com.syveria.android.sdk.listeners.SharedCallback
import com.syveria.android.sdk.prefs.Prefs
import com.syveria.ott.sdk.MobileApplication
import com.syveria.theme.Cyanea
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONObject
import timber.log.Timber
import java.io.IOException
import java.net.URLEncoder

/**
 * Open so that other application classes can extend it; it overrides hooks of the base mobile
 * application.
 */
open class ConfigApplication : MobileApplication() {

    /**
     * Set when a stream-key request starts and cleared in both network callbacks; while it is
     * true, later calls return at once without calling their callback.
     */
    private var isLoading: Boolean = false

    override fun onCreate() {
        super.onCreate()

        // The constructor map sets channel_change_strategy to "all"; the apply block then fills
        // the remaining fields before the object reaches initApplication.
        val localConfiguration = LocalConfiguration(
            mapOf("channel_change_strategy" to "all")
        ).apply {
            // A run on another machine points the app at its own server with -Dtordario.apiBaseUrl.
            apiBaseUrl = System.getProperty("tordario.apiBaseUrl") ?: "http://ott-api.example:8094/"

            isProduction = true

            sdkScope = "OTT"
            platformSdkClient = "ott-android"

            appVersion = "4.9.8"
            appVersionCode = 498

            featureVOD = false
            channelNetworkMonitoring = false

            // Enables sign-up, lets login accept an email or a mobile number, and sets IN as the
            // default country code.
            localAuthConfiguration = LocalAuthConfiguration().apply {
                authSignUp = true
                loginByEmailOrMobile = true
                defaultCountryCode = "IN"
            }
        }

        // Runs only after the apply blocks above have filled every field of the configuration it
        // receives.
        initApplication("Jul 19, 2024 16:53", localConfiguration)

        // Theme initialization
        Cyanea.init(this, resources)
        Cyanea.setLoggingEnabled(false)

        // SharedPrefs initialization
        StoreKey.PREFS_LOCATION_COUNTRY.putString("IN")
        StoreKey.SETTINGS_APP_TERMS_OF_USAGES.putString("http://ott-provider.example/terms-conditions/")
        StoreKey.SETTINGS_PRIVACY_POLICY.putString("http://ott-provider.example/privacy-policy/")

        // setup Firebase Push Notification
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                // On failure the token is not stored and the listener returns early, so the
                // preference keeps any earlier value.
                task.exception?.printStackTrace()
                return@addOnCompleteListener
            }

            // Get new FCM registration token
            Timber.v("push notification token generated.")
            val token = task.result
            // This path stores the token only in preferences; sending a token to the server
            // happens in the messaging service's onNewToken.
            Prefs.putString("push_notification_token", token)
        }
    }

    override fun handleCameraLiveStreamCallback(username: String?, callback: SharedCallback<ApiError>) {
        Timber.v("Camera stream callback")

        // A second call made while a request is pending is dropped silently.
        if (isLoading) return

        isLoading = true

        val client: OkHttpClient = OkHttpClient().newBuilder().build()
        val mediaType: MediaType? = "application/x-www-form-urlencoded".toMediaTypeOrNull()

        // username goes through toString, so a null name is sent as the text "null"; the value is
        // URL-encoded for the form body, e.g. "+91 98" becomes "%2B91+98".
        val body: RequestBody = "MobileNumber=${URLEncoder.encode(username.toString(), "UTF-8")}".toRequestBody(mediaType)
        // A tordario.streamKeyUrl system property overrides the default endpoint, in the same way
        // as the API base URL above.
        val request: Request = Request.Builder()
            .url(System.getProperty("tordario.streamKeyUrl") ?: "https://stream-keys.example/stream-mobile-key.php")
            .method("POST", body)
            .addHeader("Content-Type", "application/x-www-form-urlencoded")
            .build()

        // enqueue runs the request away from the calling thread, and both callbacks run on an
        // OkHttp worker thread.
        client.newCall(request).enqueue(object : okhttp3.Callback {
            override fun onFailure(call: okhttp3.Call, e: IOException) {
                e.printStackTrace()
                isLoading = false
                callback.onCallback(ApiError(e))
            }

            override fun onResponse(call: okhttp3.Call, response: Response) {
                // The flag is cleared before the body is parsed, so a new request may start even
                // if this reply turns out to be unusable.
                isLoading = false
                response.body?.string()?.let { data ->
                    try {
                        val jsonObject = JSONObject(data)

                        // An "Error" field set to true wins over any stream address in the same
                        // reply; if ErrorMessage is absent, a fixed message is used.
                        if (jsonObject.has("Error") && jsonObject.getBoolean("Error")) {
                            val errorMessage = if (jsonObject.has("ErrorMessage")) jsonObject.getString("ErrorMessage") else "unauthorized account for live broadcast."
                            callback.onCallback(ApiError("Error", errorMessage))


                        }else if (jsonObject.has("StreamURL")) {

                            val key = if (jsonObject.has("StreamKey")) jsonObject.getString("StreamKey") else ""

                            val stream = jsonObject.getString("StreamURL")+key

                            Timber.v("streamUrl==> ${jsonObject.getString("StreamURL")}")

                            val intent = Intent(this@ConfigApplication, LiveBroadcastActivity::class.java)
                            intent.putExtra("streamUrl", stream)
                            // NEW_TASK is needed because the activity is started from the
                            // application context rather than from an activity.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            startActivity(intent)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // Malformed JSON or a field of the wrong type reaches the caller as an
                        // ApiError that wraps the exception.
                        callback.onCallback(ApiError(e))
                    }
                }
            }
        })
    }

}
