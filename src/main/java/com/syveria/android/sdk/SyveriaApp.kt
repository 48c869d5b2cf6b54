/*
 * Keeps the SDK's process-wide state in a companion object, because the private constructor always
 * throws. initInstallation calls init first, which stores the Application, sets up Prefs and Realm
 * and registers lifecycle callbacks; it then saves the config and writes install data into Prefs
 * when the app version changes. The lifecycle callbacks count started activities to track whether
 * the app is in the foreground, and each change goes to the registered foreground listeners.
 * Anything that reads app, Prefs or Realm needs init or initInstallation to have run first.
 */
package com.syveria.android.sdk

import android.app.Activity
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle

import androidx.core.content.ContextCompat

import com.google.gson.Gson
import com.syveria.android.sdk.api.OmsManager
import com.syveria.android.sdk.api.model.SyveriaInstallationConfig
import com.syveria.android.sdk.api.model.SubscriptionPackage
import com.syveria.android.sdk.base.SyveRiaInstallation
import com.syveria.android.sdk.listeners.TaskListener
import com.syveria.android.sdk.prefs.Prefs
import com.syveria.android.sdk.services.MQTTService
import com.syveria.android.sdk.utils.AppUtils

import io.realm.Realm
import io.realm.RealmConfiguration

import timber.log.Timber

/**
 * Holds no instance state: every member lives in the companion and is reached statically.
 */
class SyveriaApp private constructor() {

    interface OnForegroundChangeListener {
        /**
         * current is Foreground
         */
        fun onForegroundChange(isForeground: Boolean)
    }

    /**
     * Lets the host app carry out payments. This file stores these listeners but never calls them.
     */
    interface OnSubscriberChangeListener {
        /**
         * Made susbcription package payment
         * @param subscriptionPackage package to make payment
         * @param listener Task have status
         */
        fun onPaymentRequest(activity:Activity,subscriptionPackage: SubscriptionPackage, listener: TaskListener)
    }

    init {
        throw UnsupportedOperationException("You can't initialize me!")
    }


    companion object {
        /**
         * Set by init. Stays null until then, and the app getter relies on that.
         */
        private var appInstance: Application? = null
        var installationConfig: SyveriaInstallationConfig? = null
            @JvmStatic get
            private set
        /**
         * Listeners are called in the order they were registered. registerForegroundChangeListener
         * skips duplicates.
         */
        private val onForegroundChangeListeners = mutableListOf<OnForegroundChangeListener>()
        var isAppForeGround = false
            private set
        @Volatile
        private var registered = false
        /**
         * Public and mutable, so code outside this object can also add to it without the duplicate
         * check.
         */
        val onSubscriptionsChangedListener = mutableListOf<OnSubscriberChangeListener>()

        /**
         * Throws instead of returning null if read before init has stored an Application.
         */
        val app: Application
            @JvmStatic
            get() {
                if (appInstance == null) {
                    throw IllegalStateException("Sorry, you must call UtilsApp#init() method at first!")
                }
                return appInstance as Application
            }

        fun initInstallation(installationConfig: SyveriaInstallationConfig) {
            // Must run first: the Prefs writes below depend on the Prefs instance that init
            // builds, and the non-null assertion on appInstance depends on the Application it
            // stores.
            init(installationConfig.application, installationConfig.localConfiguration.apiBaseUrl, installationConfig.localConfiguration.isProduction)
            if (installationConfig.onSubscriberChangeListener != null) {
                // Added without the contains check that registerSubscriberChangeListener does, so
                // calling this twice with the same config registers the listener twice.
                onSubscriptionsChangedListener.add(installationConfig.onSubscriberChangeListener!!)
            }
            this.installationConfig = installationConfig
            // The block runs only when the stored version code differs. For example, a stored 0
            // (first run, default) against a config code of 5 writes everything. A null config
            // code counts as 1, so after the first write of 1, later runs skip it.
            if (Prefs.getInt("app_version_code", 0) != (installationConfig.localConfiguration.appVersionCode
                            ?: 1)) {
                Prefs.putString("syveria_platform_sdk_client", installationConfig.localConfiguration.platformSdkClient)
                Prefs.putString("syveria_sdk_scope", installationConfig.localConfiguration.sdkScope)
                Prefs.putString("app_version_name", installationConfig.localConfiguration.appVersion)
                Prefs.putInt("app_version_code", installationConfig.localConfiguration.appVersionCode
                        ?: 1)
                Prefs.putString("syveria_app_package_name", installationConfig.application.packageName)
                Prefs.putString("syveria_app_hash_signature", SyveRiaInstallation.hashSignature(appInstance))
                // The whole local configuration is saved as JSON in a cache file, next to the
                // separate Prefs keys.
                val jsonStigma = Gson().toJson(installationConfig.localConfiguration)
                SyveRiaInstallation.storeFileCache(appInstance!!, "config_cas_oms.json", jsonStigma)
            }
        }

        fun init(app: Application, syveriaUrl: String, production: Boolean) {
            appInstance = app
            // Skips registration on later calls, so a second init does not double-count activity
            // starts and stops.
            if (!registered) {
                app.registerActivityLifecycleCallbacks(activityLifecycleCallbacks)
                registered = true
            }
            Prefs.Builder()
                    .setContext(app)
                    .setMode(Context.MODE_PRIVATE)
                    .setPrefsName(app.packageName)
                    .setUseDefaultSharedPreference(true)
                    .build()
            // Production always overwrites the stored address. Other builds only write it when
            // none is stored, so an address saved earlier stays across launches.
            if (production) {
                Prefs.putString("syveria_server_address", syveriaUrl)
            } else {
                if (Prefs.getString("syveria_server_address", "") == "") {
                    Prefs.putString("syveria_server_address", syveriaUrl)
                }
            }
            Prefs.putBoolean("syveria_production", production)
            // Realm.init must come before the configuration is built. Because of
            // deleteRealmIfMigrationNeeded, a schema change wipes the local database instead of
            // migrating it.
            Realm.init(app)
            val config = RealmConfiguration.Builder()
                    .deleteRealmIfMigrationNeeded()
                    .name("default.realm")
                    .schemaVersion(0)
                    .build()
            Realm.setDefaultConfiguration(config)
            // These static MQTT settings are assigned again on every init call.
            MQTTService.NAMESPACE = app.packageName
            MQTTService.KEEP_ALIVE_INTERVAL = 60
            MQTTService.CONNECT_TIMEOUT = 30
        }

        fun createNotificationChannel(
                app: Application,
                channelId: String,
                channelName: String,
                description: String) {
            // On API levels below O the method does nothing, since notification channels only
            // exist from that level.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val importance: Int = NotificationManager.IMPORTANCE_HIGH
                val notificationChannel =
                        NotificationChannel(channelId, channelName, importance)
                notificationChannel.enableLights(true)
                notificationChannel.lightColor = Color.RED
                notificationChannel.enableVibration(true)
                notificationChannel.description = description
                val notificationManager: NotificationManager? =
                        ContextCompat.getSystemService(app, NotificationManager::class.java)
                // If the system service is unavailable, no channel is created and no error is
                // raised.
                if (notificationManager != null) {
                    notificationManager.createNotificationChannel(notificationChannel)
                }
            }
        }

        /**
         * Overrides the address even in production, until the next production init() resets it.
         * The SDK's client is rebuilt, so calls made after this one go to the new address.
         */
        fun setSyveriaUrl(syveriaUrl: String) {
            OmsManager.setBaseUrl(syveriaUrl)
        }

        /**
         * Register an observer
         *
         * @param l The [OnForegroundChangeListener]
         */
        fun registerForegroundChangeListener(l: OnForegroundChangeListener) {
            if (!onForegroundChangeListeners.contains(l)) {
                onForegroundChangeListeners.add(l)
            }
        }

        /**
         * Register an observer
         *
         * @param l The [OnSubscriberChangeListener]
         */
        fun registerSubscriberChangeListener(l: OnSubscriberChangeListener) {
            if (!onSubscriptionsChangedListener.contains(l)) {
                onSubscriptionsChangedListener.add(l)
            }
        }

        /**
         * Unregister the observer
         *
         * @param l The [OnSubscriberChangeListener]
         */
        fun unRegisterSubscriberChangeListener(l: OnSubscriberChangeListener) {
            onSubscriptionsChangedListener.remove(l)
        }

        /**
         * Unregister the observer
         *
         * @param l The [OnForegroundChangeListener]
         */
        fun unRegisterForegroundChangeListener(l: OnForegroundChangeListener) {
            onForegroundChangeListeners.remove(l)
        }

        /**
         * Runs on whichever thread fires the lifecycle callback, which is normally the main
         * thread.
         */
        private fun notifyForegroundChange(isForeGround: Boolean) {
            onForegroundChangeListeners.forEach { it.onForegroundChange(isForeGround) }
        }

        /**
         * Foreground tracking: starts add one to the counter and stops take one away. The flag
         * turns true on the first resume while it is false, and false when the count falls back to
         * 0.
         */
        private val activityLifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
            private var activityCount = 0

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                AppUtils.attachActivity(activity)
            }

            override fun onActivityStarted(activity: Activity) {
                activityCount++
                AppUtils.attachForeActivity(activity)

            }

            override fun onActivityResumed(activity: Activity) {
                // The guard stops a resume of a second activity from notifying again while the app
                // is already in the foreground.
                if (!SyveriaApp.isAppForeGround) {
                    SyveriaApp.isAppForeGround = true
                    SyveriaApp.notifyForegroundChange(true)
                }
            }

            override fun onActivityPaused(activity: Activity) {
            }

            override fun onActivityStopped(activity: Activity) {
                AppUtils.detachForeActivity(activity)
                activityCount--
                if (activityCount == 0) {
                    SyveriaApp.isAppForeGround = false
                    SyveriaApp.notifyForegroundChange(false)
                    Timber.v("Activity foreground: %s", System.currentTimeMillis())
                }
            }

            override fun onActivityDestroyed(activity: Activity) {
                AppUtils.detachActivity(activity)
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }
        }

        fun onTrimMemory(level: Int) {
        }
    }
}
