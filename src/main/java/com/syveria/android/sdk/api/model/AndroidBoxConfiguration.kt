/*
 * Holds a flat, immutable set of configuration values: feature and protection flags, contact and
 * about text, version-code bounds, key hashes, packages and locale settings.
 */
package com.syveria.android.sdk.api.model

/**
 * As a data class, equals, hashCode and copy cover all nineteen constructor properties, and every
 * one is required because none has a default.
 */
data class AndroidBoxConfiguration(
    val about_us: String,
    val app_secret: String,
    val auth_strict_login: Boolean,
    val channel_player: String,
    val contact_us_address: String,
    val contact_us_email: String,
    val country: String,
    val feature_ctv_enable: Boolean,
    val feature_vod_enable: Boolean,
    val feedback_email: String,
    val home_ads_type: String,
    val key_hashes: String,
    val language: String,
    val menu_screen: Boolean,
    val min_version_code: Int,
    val packages: String,
    val target_version_code: Int,
    val udp_protection: Boolean,
    val udpxy_protection: Boolean
)
