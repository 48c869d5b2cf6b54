/*
 * Holds mutable player settings, each a public var with a default that callers may overwrite.
 */
package com.syveria.android.sdk.player

class PlayerConfig {

    var startPosition: Long = 0

    var isTesting: Boolean = false

    var mode = PlaybackMode.GENERAL

    var userAgent: String = ""

    var autoShowController: Boolean = false

    var useController: Boolean = false

    var enableAllControls: Boolean = false

    var playerControlTimeline: Boolean = false

    var playerControlNavigation: Boolean = true

    var hasFullscreenToggleEnable: Boolean = false

    /**
     * Starts true on its own, while mode starts at GENERAL.
     */
    var isLivePlayer: Boolean = true
}
