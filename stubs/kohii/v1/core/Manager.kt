// Stand-in for kohii (kohii.v1): playback gate of one fragment or activity. Playbacks inside its
// buckets play only while its lifecycle is at least the active state, one at a time in a
// SINGLE_PLAYER bucket (the most visible one).
package kohii.v1.core

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

class Manager internal constructor(
    private val engine: Engine,
    internal val lifecycleOwner: LifecycleOwner,
    val memoryMode: MemoryMode,
    private val activeLifecycleState: Lifecycle.State
) {
    internal val buckets = LinkedHashMap<View, Strategy>()
    private val bucketHooks = HashMap<View, () -> Unit>()

    private val lifecycleObserver = LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) {
            engine.unregister(this)
        } else {
            engine.refresh()
        }
    }

    init {
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
    }

    internal val isActive: Boolean
        get() = lifecycleOwner.lifecycle.currentState.isAtLeast(activeLifecycleState)

    fun addBucket(view: View, strategy: Strategy = Strategy.SINGLE_PLAYER): Manager {
        if (buckets.put(view, strategy) == null) {
            // Paging or scrolling the bucket changes which playback is the most visible.
            when (view) {
                is ViewPager2 -> {
                    val callback = object : ViewPager2.OnPageChangeCallback() {
                        override fun onPageSelected(position: Int) = engine.refreshLater(view)
                    }
                    view.registerOnPageChangeCallback(callback)
                    bucketHooks[view] = { view.unregisterOnPageChangeCallback(callback) }
                }
                is RecyclerView -> {
                    val listener = object : RecyclerView.OnScrollListener() {
                        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                            if (newState == RecyclerView.SCROLL_STATE_IDLE) engine.refresh()
                        }
                    }
                    view.addOnScrollListener(listener)
                    bucketHooks[view] = { view.removeOnScrollListener(listener) }
                }
            }
        }
        engine.refresh()
        return this
    }

    fun removeBucket(view: View): Manager {
        buckets.remove(view)
        bucketHooks.remove(view)?.invoke()
        engine.refresh()
        return this
    }

    internal fun release() {
        lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
        bucketHooks.values.forEach { it() }
        bucketHooks.clear()
        buckets.clear()
    }

    /** The registered bucket that holds the view, if any. */
    internal fun bucketOf(view: View): View? {
        var current: Any? = view
        while (current is View) {
            if (buckets.containsKey(current)) return current
            current = current.parent
        }
        return null
    }
}
