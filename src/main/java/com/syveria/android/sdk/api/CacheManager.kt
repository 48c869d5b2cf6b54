/*
 * Holds one process-wide OmsCacheManager, reached through shared, with the OMS configuration,
 * synced channel, guide, category and menu lists, theme values and preloaded ads. The
 * configuration is saved to Prefs as Gson JSON and read back in the constructor. Until that
 * restore or storeOmsConfiguration sets it, reading it throws. initialSynchronization runs the
 * repository syncs one after another, and its ad and VOD steps read that configuration.
 */
package com.syveria.android.sdk.api

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.syveria.android.sdk.StoreKey
import com.syveria.android.sdk.api.model.AdDataModel
import com.syveria.android.sdk.api.model.EpgChannel
import com.syveria.android.sdk.api.model.EpgChannelCategory
import com.syveria.android.sdk.api.model.EpgChannelProgram
import com.syveria.android.sdk.api.model.LocalConfiguration
import com.syveria.android.sdk.api.model.MenuContentModel
import com.syveria.android.sdk.api.model.OmsConfiguration
import com.syveria.android.sdk.api.model.supportAds
import com.syveria.android.sdk.api.model.supportVOD
import com.syveria.android.sdk.modules.repository.AdRepository
import com.syveria.android.sdk.modules.repository.ChannelCategoryRepository
import com.syveria.android.sdk.modules.repository.ChannelRepository
import com.syveria.android.sdk.modules.repository.MovieRepository
import com.syveria.android.sdk.prefs.Prefs
import timber.log.Timber

object CacheManager {

    class OmsCacheManager {

        lateinit var omsConfiguration: OmsConfiguration
        /**
         * This class never assigns it, so it must be set from outside before any read, or the read
         * throws UninitializedPropertyAccessException.
         */
        lateinit var localConfiguration: LocalConfiguration

        /**
         * Stays null until storeChannels is called, and passing null there resets it.
         */
        var channels: List<EpgChannel>? = null

        var channelProgrammeGuide: List<EpgChannelProgram>? = null

        var channelCategories: List<EpgChannelCategory>? = null

        var menuItems: List<MenuContentModel>? = null

        var themeBackground = 0
        var themeBackgroundDark = 0
        var themeAccentColor = 0
        var primaryDark = 0
        var textPrimaryColor = 0
        var isThemeDark = false

        val multicastAddress = "127.0.0.1"
        val multicastPort = 61166

        var dashboardMenuEnabled = true

        /**
         * The list object itself is never replaced: storeAdModels clears and refills it in place,
         * so callers holding this reference see the new contents.
         */
        val adModels = mutableListOf<AdDataModel>()
        /**
         * This restores the configuration saved under "syveria_appConfig" so it survives
         * restarts. Without that key, omsConfiguration stays uninitialized.
         */
        init {
            if (Prefs.contains("syveria_appConfig")) {
                val json = Prefs.getString("syveria_appConfig", "")
                val token = object : TypeToken<OmsConfiguration>() {}.type
                omsConfiguration = Gson().fromJson(json, token)
            }
        }


        /**
         * The configuration is persisted before it is assigned, so a later instance's init
         * restores the same value. Its menu-screen switch becomes the stored setting that picks
         * the home screen.
         */
        fun storeOmsConfiguration(configuration: OmsConfiguration) {
            Prefs.putString("syveria_appConfig", Gson().toJson(configuration))
            // Only an explicit true enables the menu home screen; a null tvConfiguration or a null
            // menu_screen both store false.
            StoreKey.UI_HOME_MENU_SCREEN.putBoolean(configuration.tvConfiguration?.menu_screen == true)
            this.omsConfiguration = configuration
        }

        fun storeChannels(channels: List<EpgChannel>?) {
            this.channels = channels
        }

        fun storeAdModels(ads: List<AdDataModel>) {
            adModels.clear()
            adModels.addAll(ads)
        }

        // Syncs categories, channels, menu content, ads and VOD in sequence; errors along the way are not passed on.
        fun initialSynchronization(onSyncFinished: (Throwable?) -> Unit) {
            // Each repository call starts inside the previous one's callback, so categories finish
            // before channels, channels before menu content, then ads, then VOD; a fresh
            // ChannelCategoryRepository handles the menu step.
            val channelCategoryRepository = ChannelCategoryRepository()
            channelCategoryRepository.syncCategories { channelCategoryThrowable ->
                val channelRepository = ChannelRepository()
                channelRepository.syncChannels { channelThrowable ->
                    val categoryRepository = ChannelCategoryRepository()
                    categoryRepository.syncMenuContent {
                        syncAds { syncAdThrowable ->
                            syncVOD { syncVodThrowable ->
                                onSyncFinished(null)
                            }
                        }
                    }
                }
            }
        }

        private fun syncAds(onSyncFinished: (Throwable?) -> Unit) {
            // Reading omsConfiguration here throws if none was restored or stored. Without ad
            // support the callback runs at once with null; otherwise it receives the preload's
            // throwable.
            if (omsConfiguration.supportAds()) {
                val adRepository = AdRepository()
                adRepository.syncPreloadAds { throwable ->
                    onSyncFinished(throwable)
                }
            } else {
                onSyncFinished(null)
            }
        }

        private fun syncVOD(onSyncFinished: (Throwable?) -> Unit) {
            // Follows the same pattern as syncAds: without VOD support the callback fires
            // immediately with null, otherwise after movie categories sync, passing their
            // throwable along.
            if (omsConfiguration.supportVOD()) {
                val movieRepository = MovieRepository()
                movieRepository.syncMovieCategories { throwable ->
                    Timber.v("Movie categories synced.")
                    onSyncFinished(throwable)
                }
            } else {
                onSyncFinished(null)
            }
        }
    }

    /**
     * Created when CacheManager is first accessed, so its init, and with it the restore of the
     * saved configuration, runs at that moment.
     */
    val shared = OmsCacheManager()
}
