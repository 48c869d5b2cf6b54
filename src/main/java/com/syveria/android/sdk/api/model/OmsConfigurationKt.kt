/*
 * Extension predicates that turn an OmsConfiguration into feature switches. Each one needs its
 * section to be present, to have a non-empty URL or host, and to have isActive set. The ad
 * predicates also need a per-kind flag, and they need the locally stored PREFS_ADS_DISABLE_ALL
 * preference to be false.
 */
package com.syveria.android.sdk.api.model

import com.syveria.android.sdk.StoreKey

/**
 * Return true if VOD support is enable
 */
fun OmsConfiguration.supportVOD(): Boolean {
    // Comparing with == true turns a missing section, missing URL or null flag into false instead
    // of null.
    return this.vodSettings?.apiUrl?.isNotEmpty() == true && this.vodSettings?.isActive == true
}

/**
 * Return true if Catchup TV support is enable
 */
fun OmsConfiguration.supportCatchupTV(): Boolean {
    return this.catchupTVConfig?.apiUrl?.isNotEmpty() == true && this.catchupTVConfig?.isActive == true
}

/**
 * Return true if Ads support is enable
 */
fun OmsConfiguration.supportAds(): Boolean {
    return this.adsConfig?.host?.isNotEmpty() == true && this.adsConfig?.isActive == true
}

/**
 * The stored disable-all preference overrides every server flag, so a user setting can switch ads
 * off even when the server enables them.
 */
fun OmsConfiguration.isChannelAdsEnabled(): Boolean {
    return this.adsConfig?.host?.isNotEmpty() == true
            && this.adsConfig?.isActive == true
            && this.adsConfig?.enableChannelAd == true
            && !StoreKey.PREFS_ADS_DISABLE_ALL.asBoolean()
}

fun OmsConfiguration.isVideoAdsEnabled(): Boolean {
    return this.adsConfig?.host?.isNotEmpty() == true
            && this.adsConfig?.isActive == true
            && this.adsConfig?.enableVODAd == true
            && !StoreKey.PREFS_ADS_DISABLE_ALL.asBoolean()
}

/**
 * This reads enableChannelAd, the same flag isChannelAdsEnabled uses, so the two always return the
 * same result.
 */
fun OmsConfiguration.isCatchupTVAdsEnable(): Boolean {
    return this.adsConfig?.host?.isNotEmpty() == true
            && this.adsConfig?.isActive == true
            && this.adsConfig?.enableChannelAd == true
            && !StoreKey.PREFS_ADS_DISABLE_ALL.asBoolean()
}
