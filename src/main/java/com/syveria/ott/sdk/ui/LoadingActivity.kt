/*
 * Splash screen that gets the app ready before moving on. It loads the server theme, and for a
 * signed-in user it also refreshes the access token and runs the initial cache synchronization,
 * while a one-shot GIF plays. Two flags, one for each of these tracks, are cleared as each track
 * ends. Whichever track finishes second calls onInitialDataLoaded, which opens the dashboard or
 * the sign-in screen and closes this one.
 */
package com.syveria.ott.sdk.ui

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.syveria.android.sdk.StoreKey
import com.syveria.android.sdk.api.CacheManager
import com.syveria.android.sdk.api.OmsManager
import com.syveria.android.sdk.api.model.ApiError
import com.syveria.android.sdk.api.model.EmptyStateData
import com.syveria.android.sdk.api.model.ThemeData
import com.syveria.android.sdk.api.requests.RefreshAccessRequest
import com.syveria.android.sdk.listeners.AuthListener
import com.syveria.android.sdk.listeners.SharedCallback
import com.syveria.android.sdk.modules.repository.SyveriaAuthImplementation
import com.syveria.android.sdk.prefs.Prefs
import com.syveria.android.sdk.views.EmptyStateEnum
import com.syveria.android.sdk.views.EmptyStateView
import com.syveria.ott.sdk.BaseActivity
import com.syveria.ott.sdk.DashboardActivity
import com.syveria.ott.sdk.R
import com.syveria.ott.sdk.ui.auth.AuthActivity
import com.syveria.theme.Cyanea
import com.syveria.theme.prefs.CyaneaTheme
import org.koin.android.ext.android.inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

class LoadingActivity : BaseActivity() {

    // The next screen opens only once both the animation and the loading have finished.
    private var isOngoingAnimation = true

    /**
     * Cleared at the end of the callback chain started in onCreate. The animation end handler
     * reads it to decide whether the animation is the last track to finish.
     */
    var isOngoingLoading = true

    /**
     * Resolved lazily from Koin on first access. It picks the loading path in onCreate and chooses
     * the next screen in onInitialDataLoaded.
     */
    private val authImplementation by inject<SyveriaAuthImplementation>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.loading_activity)

        // A signed-in user goes through three steps in strict order: theme, token refresh, then
        // initial synchronization, each started from the previous step's callback. The values
        // passed to these callbacks are not read.
        if (authImplementation.isAuthorised()) {
            fetchConfiguration { status ->
                refreshToken { result ->
                    CacheManager.shared.initialSynchronization { error ->
                        isOngoingLoading = false
                        // Covers loading that finishes after the animation. If the animation is
                        // still playing, its end handler navigates instead.
                        if (!isOngoingAnimation) {
                            onInitialDataLoaded()
                        }
                    }
                }
            }
        } else {
            // Without a session, only the theme is fetched before navigation is allowed.
            fetchConfiguration { status ->
                isOngoingLoading = false
                if (!isOngoingAnimation) {
                    onInitialDataLoaded()
                }
            }
        }
        val imageView = findViewById<ImageView>(R.id.loadingImageView)
        // The GIF plays only when the layout tags the image view with this value. With any other
        // tag it is skipped.
        if (imageView.tag == "loading-animation") {
            Glide.with(this).asGif()
                .load(Uri.parse("file:///android_asset/loading-animation.gif"))
                .diskCacheStrategy(DiskCacheStrategy.ALL).listener(object :
                    RequestListener<GifDrawable> {
                    override fun onResourceReady(
                        resource: GifDrawable,
                        model: Any,
                        target: Target<GifDrawable>,
                        dataSource: DataSource,
                        isFirstResource: Boolean,
                    ): Boolean {
                        // A single loop makes the animation end so onAnimationEnd fires. A looping
                        // GIF would never clear the animation flag.
                        resource.setLoopCount(1)
                        resource.registerAnimationCallback(object : Animatable2Compat.AnimationCallback() {
                            override fun onAnimationStart(drawable: Drawable?) {
                                Timber.v("Animation Started")
                            }

                            // Covers an animation that ends after loading. The order of the two
                            // callbacks does not matter, because each side clears its own flag
                            // before checking the other.
                            override fun onAnimationEnd(drawable: Drawable?) {
                                isOngoingAnimation = false
                                if (!isOngoingLoading) {
                                    onInitialDataLoaded()
                                }
                                Timber.v("Animation Ended")
                            }
                        })
                        // Returning false leaves Glide to put the drawable into the image view
                        // itself.
                        return false
                    }

                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<GifDrawable>,
                        isFirstResource: Boolean,
                    ): Boolean {
                        // Returning false lets Glide's normal failure handling run.
                        return false
                    }
                }).into(imageView)
        } else {
            // There is no animation to wait for, so the loading chain alone triggers navigation.
            isOngoingAnimation = false
        }
    }

    /**
     * Requests the theme and always calls back with true, whether the call fails, returns an empty
     * body or succeeds, so the loading chain continues whatever the outcome.
     */
    private fun fetchConfiguration(callback: SharedCallback<Boolean>) {
        OmsManager.ottTheme(object : Callback<ThemeData> {
            override fun onFailure(call: Call<ThemeData>, t: Throwable) {
                t.printStackTrace()
                callback.onCallback(true)
            }

            override fun onResponse(call: Call<ThemeData>, response: Response<ThemeData>) {
                response.body()?.let {
                    // A theme without a primary colour is ignored, and the current theme stays in
                    // place.
                    if (it.primary != null) {
                        // Stores the raw theme JSON, then builds a CyaneaTheme from the same JSON
                        // and applies it to the shared Cyanea instance.
                        StoreKey.THEME_DATA.putString(it.toJsonObject().toString())
                        val theme = CyaneaTheme.newInstance(jsonObject = it.toJsonObject())
                        CacheManager.shared.isThemeDark = (theme.baseTheme == Cyanea.BaseTheme.DARK)
                        theme.apply(Cyanea.instance)
                        // The remaining colours are parsed from their strings with
                        // Color.parseColor and cached on CacheManager for views that read them
                        // directly.
                        CacheManager.shared.themeAccentColor = Color.parseColor(it.accent)
                        CacheManager.shared.themeBackground = Color.parseColor(it.background)
                        CacheManager.shared.themeBackgroundDark =
                            Color.parseColor(it.backgroundDark)
                        CacheManager.shared.primaryDark = Color.parseColor(it.primaryDark)
                        // Text colour follows the base theme: white on dark, black on light.
                        CacheManager.shared.textPrimaryColor = if (CacheManager.shared.isThemeDark) {
                            ContextCompat.getColor(this@LoadingActivity, R.color.white)
                        } else {
                            ContextCompat.getColor(this@LoadingActivity, R.color.black)
                        }
                    }
                }
                callback.onCallback(true)
            }
        })
    }

    private fun refreshToken(callback: SharedCallback<Boolean>) {
        // Hides any error view left by an earlier attempt, since the retry button calls this
        // method again.
        findViewById<EmptyStateView>(R.id.empty_state_view)?.hide()
        // Device id, build code, build name and push token come from stored preferences, falling
        // back to 0 or an empty string when missing. The three address fields are sent empty.
        val refreshData = RefreshAccessRequest(
            uuid = StoreKey.SYVERIA_DEVICE_ID.asString(),
            buildCode = Prefs.getInt("app_version_code", 0),
            buildVersion = Prefs.getString("app_version_name", ""),
            eth_mac_address = "",
            wifi_mac_address = "",
            blue_mac_address = "",
            notification_token = Prefs.getString("push_notification_token", "")
        )
        authImplementation.refreshTokenV5(
            refreshData, object : AuthListener {
                override fun onException(throwable: Throwable) {
                    super.onException(throwable)
                }

                override fun authenticationFailed(apiError: ApiError?) {
                    // An error that carries a throwable shows a retry screen and holds the chain.
                    // Retrying reruns the refresh with the same callback, so the chain resumes
                    // where it stopped.
                    if (apiError?.throwable != null) {
                        findViewById<EmptyStateView>(R.id.empty_state_view)?.show(
                            EmptyStateData(
                                17,
                                Color.BLACK,
                                EmptyStateEnum.ERROR,
                                resId = R.drawable.ic_internet,
                                title = apiError.title,
                                message = apiError.message,
                                primaryTitle = getString(R.string.retry),
                                primaryClickListener = {
                                    refreshToken(callback)
                                }
                            )
                        )
                    } else {
                        // Any other failure signs the user out and lets the chain continue.
                        // onInitialDataLoaded checks authorisation again afterwards.
                        authImplementation.logOut()
                        callback.onCallback(true)
                    }
                }

                override fun authenticated() {
                    callback.onCallback(true)
                }
            }
        )
    }

    /**
     * Authorisation is checked again here instead of reusing the onCreate result, so a sign-out
     * during token refresh sends the user to AuthActivity. Passing 0 and 0 suppresses the
     * transition animation, and finish removes the splash from the back stack.
     */
    private fun onInitialDataLoaded() {
        if (authImplementation.isAuthorised()) {
            startActivity(Intent(this, DashboardActivity::class.java))
            overridePendingTransition(0, 0)
            finish()
        } else {
            startActivity(Intent(this, AuthActivity::class.java))
            overridePendingTransition(0, 0)
            finish()
        }
    }
}
