// Stand-in for kohii (kohii.v1): binds one media to a container view through its Engine.
package kohii.v1.core

import android.view.ViewGroup
import com.google.android.exoplayer2.Player
import kohii.v1.media.MediaItem

class Binder(private val engine: Engine, internal val media: MediaItem) {

    val options = Options()

    class Options {
        // The Engine never reads this tag, while kohii uses it to keep a media's playback across
        // rebinds.
        var tag: Any? = null
        /** Prepare the player as soon as it is bound, before it starts. */
        var preload: Boolean = false
        var repeatMode: Int = Player.REPEAT_MODE_OFF
        var controller: Playback.Controller? = null
        var artworkHintListener: Playback.ArtworkHintListener? = null
    }

    /** The callback gets the new Playback before it may start, so its listeners see every state. */
    fun bind(container: ViewGroup, callback: ((Playback) -> Unit)? = null) {
        engine.bind(this, container, callback)
    }
}
