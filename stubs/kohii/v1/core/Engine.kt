// Stand-in for kohii (kohii.v1): binds media to container views, one ExoPlayer per bound view, and
// starts or pauses them as their managers' lifecycles, attachment and visibility change.
package kohii.v1.core

import android.content.Context
import android.graphics.Rect
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.google.android.exoplayer2.ExoPlayer
import kohii.v1.media.MediaItem

abstract class Engine(context: Context) {

    protected val context: Context = context.applicationContext ?: context

    private val playbacks = LinkedHashMap<ViewGroup, Playback>()
    private val attachListeners = HashMap<ViewGroup, View.OnAttachStateChangeListener>()
    private val managers = ArrayList<Manager>()
    private val handler = Handler(Looper.getMainLooper())

    fun register(
        fragment: Fragment,
        memoryMode: MemoryMode = MemoryMode.LOW,
        activeLifecycleState: Lifecycle.State = Lifecycle.State.STARTED
    ): Manager {
        // The view's lifecycle when there is one, so the gate closes with the fragment's view.
        val owner = if (fragment.view != null) fragment.viewLifecycleOwner else fragment
        // The Manager only stores memoryMode, and neither the Engine nor the Manager reads it,
        // while kohii uses it to limit how many players it keeps.
        return Manager(this, owner, memoryMode, activeLifecycleState).also { managers.add(it) }
    }

    fun register(
        activity: FragmentActivity,
        memoryMode: MemoryMode = MemoryMode.LOW,
        activeLifecycleState: Lifecycle.State = Lifecycle.State.STARTED
    ): Manager = Manager(this, activity, memoryMode, activeLifecycleState).also { managers.add(it) }

    fun setUp(uri: Uri, options: Binder.Options.() -> Unit = {}): Binder =
        Binder(this, MediaItem(uri)).also { it.options.apply(options) }

    fun setUp(url: String, options: Binder.Options.() -> Unit = {}): Binder = setUp(Uri.parse(url), options)

    /** Stops and releases the playback bound to the container, if any. */
    fun cancel(container: Any) {
        val view = container as? ViewGroup ?: return
        attachListeners.remove(view)?.let { view.removeOnAttachStateChangeListener(it) }
        playbacks.remove(view)?.release()
    }

    internal fun bind(binder: Binder, container: ViewGroup, callback: ((Playback) -> Unit)?) {
        cancel(container)
        // Each bind builds a fresh ExoPlayer, which cancel releases, while kohii takes its players
        // from a pool that it reuses.
        val player = ExoPlayer.Builder(context).build().apply {
            setMediaItem(com.google.android.exoplayer2.MediaItem.fromUri(binder.media.uri))
            repeatMode = binder.options.repeatMode
            if (binder.options.preload) prepare()
        }
        val playback = Playback(container, binder.options, player)
        playbacks[container] = playback
        callback?.invoke(playback)

        val listener = object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) = refreshLater(v)
            override fun onViewDetachedFromWindow(v: View) = refresh()
        }
        container.addOnAttachStateChangeListener(listener)
        attachListeners[container] = listener
        refreshLater(container)
    }

    internal fun unregister(manager: Manager) {
        managers.remove(manager)
        manager.release()
        // Playbacks in the closed manager's buckets go with it.
        playbacks.keys.filter { manager.bucketOf(it) != null }.forEach { cancel(it) }
        refresh()
    }

    /** After layout, so the visibility of a just attached or paged view is known. */
    internal fun refreshLater(view: View) {
        view.post { refresh() }
    }

    internal fun refresh() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post { refresh() }
            return
        }
        // Each playback is allowed when its view is shown and its manager (if any) is active.
        val allowed = LinkedHashMap<ViewGroup, Pair<Manager?, View?>>()
        for ((container, _) in playbacks) {
            if (!container.isAttachedToWindow || !container.isShown) continue
            val manager = managers.lastOrNull { it.bucketOf(container) != null }
            if (manager != null && !manager.isActive) continue
            if (manager == null && managers.isNotEmpty() && managers.none { it.isActive }) continue
            allowed[container] = manager to manager?.bucketOf(container)
        }
        // A SINGLE_PLAYER bucket keeps only its most visible playback; a NO_PLAYER bucket none.
        val chosen = HashSet<ViewGroup>()
        allowed.entries.groupBy { it.value }.forEach { (key, entries) ->
            val (manager, bucket) = key
            when (if (bucket != null) manager?.buckets?.get(bucket) else Strategy.MULTI_PLAYER) {
                Strategy.NO_PLAYER -> Unit
                Strategy.SINGLE_PLAYER -> entries.maxByOrNull { visibleArea(it.key) }
                    ?.takeIf { visibleArea(it.key) > 0 }?.let { chosen.add(it.key) }
                else -> entries.forEach { chosen.add(it.key) }
            }
        }
        for ((container, playback) in playbacks.entries.toList()) {
            if (container in chosen && playback.options.controller?.kohiiCanStart() != false) {
                playback.play()
            } else {
                playback.pause()
            }
        }
    }

    private fun visibleArea(view: View): Int {
        val rect = Rect()
        return if (view.getGlobalVisibleRect(rect)) rect.width() * rect.height() else 0
    }
}
