/*
 * Sync completion callbacks; empty defaults let implementers override only needed events.
 */
package com.syveria.android.sdk.modules.repository

interface SyncListener {
    fun onSyncAllFinished() {}
    fun onChannelSyncFinish() {}
    fun onChannelGuideSyncFinish() {}
    fun onGenresSyncFinish() {}
}
