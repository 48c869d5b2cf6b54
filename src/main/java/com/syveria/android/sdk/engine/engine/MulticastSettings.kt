/*
 * Holds two mutable fields from which a multicast source can be configured.
 */
package com.syveria.android.sdk.engine.engine

import com.google.android.exoplayer2.upstream.UdpDataSource

/**
 * Settings of the UdpDataSource used for multicast streams; the defaults are ExoPlayer's.
 */
class MulticastSettings {
    /**
     * Upper bound, in bytes, on one received UDP packet.
     */
    var maxPacketSize: Int = UdpDataSource.DEFAULT_MAX_PACKET_SIZE
    /**
     * Socket read timeout in milliseconds.
     */
    var socketTimeoutMillis: Int = UdpDataSource.DEFAULT_SOCKET_TIMEOUT_MILLIS
}
