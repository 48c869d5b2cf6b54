/*
 * Base application class that sets up the app's shared services and offers static shortcuts to
 * key-value storage. initApplication must run first: it stores a weak reference to the
 * application, sets up the SDK installation, passes the local configuration to CacheManager,
 * starts Koin and writes device and client values into StoreKey. The companion helpers forward to
 * DataStore or AppUtils through that weak context, so they return null or do nothing until
 * initApplication has run. onTrimMemory passes memory pressure on to SyveriaApp, and onTerminate
 * stops Koin.
 */
package com.syveria.ott.sdk

import android.content.Context
import androidx.work.Configuration
import com.google.android.gms.common.util.DeviceProperties
import com.syveria.android.sdk.SyveriaApp
import com.syveria.android.sdk.StoreKey
import com.syveria.android.sdk.api.CacheManager
import com.syveria.android.sdk.api.model.ApiError
import com.syveria.android.sdk.api.model.LocalConfiguration
import com.syveria.android.sdk.api.model.SyveriaInstallationConfig
import com.syveria.android.sdk.base.SyveRiaInstallation
import com.syveria.android.sdk.listeners.SharedCallback
import com.syveria.android.sdk.utils.OkHttpUserAgent
import com.syveria.ott.sdk.R
import com.syveria.ott.sdk.utils.AppUtils
import com.syveria.ott.sdk.utils.DataStore
import java.lang.ref.WeakReference
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.logger.Level
import syveria.resources.localehelper.LocaleAwareApplication

abstract class MobileApplication : LocaleAwareApplication(), Configuration.Provider {

    // WorkManager starts on first use with this configuration (no manifest merge registers its initializer).
    override val workManagerConfiguration: Configuration get() = Configuration.Builder().build()

    /**
     * The context is set first so that companion helpers already work during the later steps.
     * Koin's startKoin fails if Koin is already running, so calling this twice without stopKoin in
     * between breaks it.
     */
    fun initApplication(buildDateTime: String? = null, configuration: LocalConfiguration) {
        setContext(this)
        val cfg = SyveriaInstallationConfig()
        cfg.application = this
        cfg.localConfiguration = configuration
        // No listener is registered, so this installation sends no subscriber change
        // notifications.
        cfg.onSubscriberChangeListener = null
        SyveriaApp.initInstallation(cfg);
        CacheManager.shared.localConfiguration = configuration
        // Logging is limited to ERROR level, and the three modules resolve their dependencies
        // through this application as the Android context.
        startKoin {
            // Koin Android Logger
            androidLogger(level = Level.ERROR)
            // inject Android context
            androidContext(this@MobileApplication)
            // use modules
            modules(listOf(repositoriesModule, fragmentModule, viewModules))

        }

        // The user agent string is built from the app_name resource with the "okhttp" token.
        StoreKey.SYVERIA_USER_AGENT.putString(OkHttpUserAgent(this, getString(R.string.app_name)).getUserAgentString("okhttp"))
        StoreKey.SYVERIA_DEVICE_ID.putString(
            SyveRiaInstallation.getSecureTVID(this)
        )
        StoreKey.SYVERIA_USER_AGENT.putString(OkHttpUserAgent(this, getString(R.string.app_name)).getUserAgentString("okhttp"))
        StoreKey.SYVERIA_ETH_MAC_ADDRESS.putString("")
        // A tablet stores "android-tablet" and any other device stores "android-phone".
        StoreKey.DEVICE_TYPE.putString(if (DeviceProperties.isTablet(resources)) "android-tablet" else "android-phone")
        StoreKey.OMS_CLIENT_IDENTIFIER.putString(packageName)
        StoreKey.OMS_PLATFORM_SCOPE.putString("ott")
        // The adult content preference goes back to false on every initApplication call.
        StoreKey.PREFS_ADULT_CONTENT.putBoolean(false)

        // When buildDateTime is null, any build date stored earlier stays as it is.
        buildDateTime?.let {
            StoreKey.SETTINGS_BUILD_DATE_TIME.putString(buildDateTime)
        }
    }

    /**
     * Subclasses handle the camera live stream request and send their result or ApiError through
     * the callback.
     */
    abstract fun handleCameraLiveStreamCallback(username: String?, callback: SharedCallback<ApiError>)
    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // SyveriaApp is told of the trim level after the framework has handled it.
        SyveriaApp.onTrimMemory(level)
    }

    /**
     * Koin's context is global: it is stopped with the application, so a new one can start it again.
     */
    override fun onTerminate() {
        stopKoin()
        super.onTerminate()
    }
    companion object {
        /**
         * Held weakly so the companion never keeps a context alive; initApplication sets it to
         * this application, and it stays null until then.
         */
        private var contextRef: WeakReference<Context>? = null
        /**
         * Returns null before initApplication or once the referenced context has been collected.
         * It must be public because the public inline getKey functions call it.
         */
        fun getContext() = contextRef?.get()

        private fun setContext(value: Context) {
            contextRef = WeakReference(value)
        }

        /**
         * Returns null when there is no context, otherwise the value of DataStore.removeKeys.
         */
        fun removeKeys(folder: String): Int? = getContext()?.let {
            DataStore.removeKeys(it, folder)
        }

        /**
         * Without a context the write is silently dropped.
         */
        fun <T> setKey(path: String, value: T) {
            getContext()?.let { DataStore.setKey(it, path, value) }
        }

        fun <T> setKey(folder: String, path: String, value: T) {
            getContext()?.let { DataStore.setKey(it, folder, path, value) }
        }

        /**
         * Without a context this returns null, not defVal.
         */
        inline fun <reified T> getKey(path: String, defVal: T): T? =
            getContext()?.let { ctx -> DataStore.getKey(ctx, path, defVal) }

        inline fun <reified T> getKey(path: String): T? = getContext()?.let {
            DataStore.getKey<T>(it, path)
        }

        inline fun <reified T> getKey(folder: String, path: String): T? =
            getContext()?.let { DataStore.getKey<T>(it, folder, path) }

        inline fun <reified T> getKey(folder: String, path: String, defVal: T?): T? =
            getContext()?.let { DataStore.getKey<T>(it, folder, path, defVal) }

        /**
         * The inner return leaves the function with DataStore's list, and the result is null when
         * there is no context.
         */
        fun getKeys(folder: String): List<String>? {
            return getContext()?.let {
                return DataStore.getKeys(it, folder)
            }
        }

        /**
         * Does nothing when there is no context.
         */
        fun removeKey(folder: String, path: String) {
            getContext()?.let {
                return DataStore.removeKey(it, folder, path)
            }
        }

        fun removeKey(path: String) {
            getContext()?.let {
                return DataStore.removeKey(it, path)
            }
        }
        /**
         * Without a context no browser is opened and no error is raised.
         */
        fun openBrowser(url: String) {
            getContext()?.let {
                AppUtils.openBrowser(it,url)
            }
        }
    }
}
