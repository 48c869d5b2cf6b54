/*
 * Holds a public ChannelRepository and a private OmsManager reference, and declares no methods.
 */
package com.syveria.android.sdk.modules.repository

import com.syveria.android.sdk.api.OmsManager

class SyncRepository(
    val channelRepository: ChannelRepository,
    private val apiManager: OmsManager
) {
}
