// Stand-in for kohii (kohii.v1): the player behind a Playback.
package kohii.v1.core

interface Playable {
    val isPlaying: Boolean

    /** One of ExoPlayer's Player.STATE_* values. */
    val playerState: Int
}
