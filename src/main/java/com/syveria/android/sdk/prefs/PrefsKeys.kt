/*
 * Collects the string keys the SDK uses to read and write stored preferences, as compile-time
 * constants so callers share one spelling.
 */
package com.syveria.android.sdk.prefs

/**
 * Shared preference keys; most carry the syveria_ prefix, but several do not, so their stored
 * names must stay exactly as written.
 */
object PrefsKeys {
    /**
     * Private, so only keys built here carry it; changing it renames every prefixed key and
     * orphans values already stored under the old names.
     */
    private const val prefPrefix = "syveria_"

    const val authUser = "${prefPrefix}authUser"
    const val authAccessToken = "${prefPrefix}authAccessToken"
    const val appConfig = "${prefPrefix}appConfig"
    const val app_package_name = "${prefPrefix}app_package_name"
    const val app_hash_signature = "${prefPrefix}app_hash_signature"
    const val channelRecentPlayedID = "channelRecentPlayedID"
    const val channelNetworkMonitoring = "${prefPrefix}channelNetworkMonitoring"
    const val movieWatchListIds = "${prefPrefix}movieWatchListIds"
    const val movieRecommendationTags = "${prefPrefix}movieRecommendationTags"
    /**
     * The stored name differs from the constant's name, so look up stored data by dashboard_vod.
     */
    const val dashboardVODEnable = "${prefPrefix}dashboard_vod"
    const val app_version_name = "app_version_name"
    const val app_version_code = "app_version_code"
    const val platform_sdk_client = "${prefPrefix}platform_sdk_client"
    const val app_syveria_sdk_scope = "${prefPrefix}sdk_scope"
    const val server_address = "${prefPrefix}server_address"
    const val production = "${prefPrefix}production"
    const val push_notification_token = "push_notification_token"
    const val oms_schedule_validation = "oms_schedule_validation"
    const val oms_schedule_validation_duration = "oms_schedule_validation_duration"

    // Player ========
    private const val prefs_player = "prefs_player"
    const val player_history_urls = "player_history_urls"
    /**
     * Resolves to prefs_player_advance_controller, built from the private player prefix rather
     * than the syveria one.
     */
    const val playerAdvanceController = "${prefs_player}_advance_controller"

    //Ads ===========
    const val session_ads_channel_index = "session_ads_channel_index"

    //Onboard
    const val session_onboarding = "session_onboarding"

}
