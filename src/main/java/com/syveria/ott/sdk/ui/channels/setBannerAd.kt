package com.syveria.ott.sdk.ui.channels

import com.syveria.android.sdk.api.model.AdDataModel

/**
 * Shows the given banner ad on the video view.
 *
 * @param adBanner banner to display
 */
internal fun ChannelPlayFragment.setBannerAd(adBanner: AdDataModel) {
    // Does nothing when the view binding or video view is null, as after the view is destroyed.
    binding?.videoView?.setBanner(adBanner)
}
