package com.syveria.android.sdk.api.model

import com.syveria.android.sdk.api.model.db.EpgChannelMetaDio

/**
 * Video quality limits are stored by resolution name, so a null limit stays null rather than
 * failing.
 */
fun EpgChannelMeta.toEpgChannelMetaDio(): EpgChannelMetaDio {
    return EpgChannelMetaDio()
        .also {
            it.deepLinkUrl = deepLinkUrl
            it.minVideoQuality = minVideoQuality?.resolutionName
            it.maxVideoQuality = maxVideoQuality?.resolutionName
        }
}
