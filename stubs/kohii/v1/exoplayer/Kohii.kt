// Stand-in for kohii (kohii.v1): the ExoPlayer engine, one per application.
package kohii.v1.exoplayer

import android.content.Context
import androidx.fragment.app.Fragment
import kohii.v1.core.Engine

class Kohii private constructor(context: Context) : Engine(context) {

    companion object {
        @Volatile
        private var instance: Kohii? = null

        @JvmStatic
        operator fun get(context: Context): Kohii = instance ?: synchronized(this) {
            instance ?: Kohii(context.applicationContext ?: context).also { instance = it }
        }

        @JvmStatic
        operator fun get(fragment: Fragment): Kohii = get(fragment.requireContext())
    }
}
