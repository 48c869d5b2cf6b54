// Stand-in for kohii (kohii.v1, im.ene.kohii 1.1.0: served, but built for ExoPlayer 2.11, which clashes
// with the 2.19 the code needs). The media a Binder plays.
package kohii.v1.media

import android.net.Uri

data class MediaItem(val uri: Uri, val mimeType: String? = null)
