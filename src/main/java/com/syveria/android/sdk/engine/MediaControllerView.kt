/*
 * Inflates a player controller layout and wires its buttons to a MediaControllerListener,
 * switching widgets between live and on-demand modes. show and hide change the visibility of an
 * inner container. show also posts hideAction to hide the container 7500 ms later. The hide
 * deadline is kept in hideAtMs, so a deadline that passes while the view is detached is applied
 * again in onAttachedToWindow. A lock button hides the transport controls, and disableController
 * makes show and hide return early. All view lookups go through controllerView, so most methods do
 * nothing until initLayout has run.
 */
package com.syveria.android.sdk.engine

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView

import com.syveria.android.sdk.R
import com.syveria.android.sdk.utils.OnSwipeTouchListener

import timber.log.Timber

class MediaControllerView : FrameLayout, PlayerStateChangeListener {
    /**
     * Value of hideAtMs when no auto-hide is pending.
     */
    private val timeUnset: Long = -9223372036854775807L
    private var isLocked = false
    private var isDisabled = false
    private var controllerView: View? = null
    private var controllerContainerView : View? = null

    /**
     * Uptime in ms at which the container should hide. onAttachedToWindow reads it to post the
     * hide again after a detach.
     */
    private var hideAtMs: Long = 0;
    var isWindowAttached = false;
    private val viewTimeoutMilliSeconds = 7500

    private val showTimeoutMs = 7500

    /**
     * A single Runnable instance, so removeCallbacks cancels exactly the pending auto-hide.
     */
    private val hideAction = Runnable { hide() }

    constructor (context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context, attrs)
    }

    constructor (context: Context) : this(context, null, 0) {
        initView(context, null)
    }

    constructor (context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
        initView(context, attrs)
    }

    /**
     * Inflates options.inflaterId into this view, then sets the initial visibility and click
     * handlers. show and hide only act on a change from the container's current visibility, but
     * show always starts the timeout.
     */
    fun initLayout(options: MediaControllerOptions) {
        val view = LayoutInflater.from(context).inflate(options.inflaterId, this)
        controllerView = view
        controllerContainerView = controllerView?.findViewById(R.id.exo_player_controller)

        if (options.defaultVisible) {
            show()
        } else {
            hide()
        }

        // The back button is hidden for every controller.
        controllerView?.findViewById<View>(R.id.exo_back)?.visibility = View.GONE
        controllerView?.findViewById<View>(R.id.exo_live)?.visibility =
                if (options.isLiveController) View.VISIBLE else View.GONE

        // Position, duration and progress use INVISIBLE rather than GONE in live mode, so they
        // keep their layout space.
        controllerView?.findViewById<View>(R.id.exo_position)?.visibility = if (options.isLiveController) View.INVISIBLE else View.VISIBLE
        controllerView?.findViewById<View>(R.id.exo_duration)?.visibility = if (options.isLiveController) View.INVISIBLE else View.VISIBLE
        controllerView?.findViewById<View>(R.id.exo_progress_placeholder)?.visibility =
                if (options.isLiveController) View.INVISIBLE else View.VISIBLE


        controllerView?.findViewById<View>(R.id.exo_channel_next)?.setOnClickListener {
            options.listener.onNextPressed()
        }

        controllerView?.findViewById<View>(R.id.exo_channel_previous)?.setOnClickListener {
            options.listener.onPreviousPressed()
        }

        controllerView?.findViewById<View>(R.id.exo_fullscreen_icon)?.setOnClickListener {
            options.listener.onFullscreenClick()
        }

        controllerView?.findViewById<View>(R.id.exo_scale)?.setOnClickListener {
            options.listener.onScalePressed()
        }

        controllerView?.findViewById<View>(R.id.exo_settings)?.setOnClickListener {
            options.listener.onSettingPressed()
        }

        // Each tap flips isLocked, so the first tap reports true and the next reports false.
        // Unlocking makes the pause button visible, not the play button.
        controllerView?.findViewById<ImageButton>(R.id.exo_controller_lock)?.setOnClickListener { button ->

            isLocked = !isLocked

            options.listener.onControllerLocked(button as ImageButton, isLocked)
            if (isLocked) {
                controllerView?.findViewById<View>(R.id.exo_fullscreen_icon)?.visibility = GONE
                controllerView?.findViewById<View>(R.id.exo_channel_previous)?.visibility = GONE
                controllerView?.findViewById<View>(R.id.exo_channel_next)?.visibility = GONE
                controllerView?.findViewById<View>(R.id.exo_play)?.visibility = GONE
                controllerView?.findViewById<View>(R.id.exo_pause)?.visibility = GONE
                controllerView?.findViewById<View>(R.id.exo_scale)?.visibility = GONE
                controllerView?.findViewById<View>(R.id.exo_settings)?.visibility = GONE
            } else {
                controllerView?.findViewById<View>(R.id.exo_fullscreen_icon)?.visibility = View.VISIBLE
                controllerView?.findViewById<View>(R.id.exo_channel_previous)?.visibility = View.VISIBLE
                controllerView?.findViewById<View>(R.id.exo_channel_next)?.visibility = View.VISIBLE
                controllerView?.findViewById<View>(R.id.exo_pause)?.visibility = View.VISIBLE
                controllerView?.findViewById<View>(R.id.exo_scale)?.visibility = View.VISIBLE
                controllerView?.findViewById<View>(R.id.exo_settings)?.visibility = View.VISIBLE
            }
        }

        val playButton = controllerView?.findViewById<View>(R.id.exo_play)
        val pauseButton = controllerView?.findViewById<View>(R.id.exo_pause)

        // Swaps the play button for the pause button, and calls show to restart the 7500 ms hide
        // timer so the controls stay up after a tap.
        playButton?.setOnClickListener {
            options.listener.onPlayClick()

            playButton.visibility = View.GONE
            pauseButton?.visibility = View.VISIBLE

            this.show()
        }

        pauseButton?.setOnClickListener {
            options.listener.onPauseClick()
            playButton?.visibility = View.VISIBLE
            pauseButton.visibility = View.GONE

            this.show()
        }

        // A tap anywhere on the root toggles the controls.
        controllerView?.findViewById<View>(R.id.exo_player_controller_root)?.setOnClickListener {
                Timber.v("Controller Clicked.")

                if (this.isVisible()) {
                    hide()
                } else {
                    show()
                }
            }

        if (options.swipeNextPrevious)
            enableSwipeHandler(options.listener)
    }


    /**
     * Right swipe maps to previous and left swipe to next. onTouch returns false, so the touch is
     * not consumed by this handler.
     */
    private fun enableSwipeHandler(listener: MediaControllerListener) {
        object : OnSwipeTouchListener(context, controllerView?.findViewById(R.id.exo_player_controller_root)) {
            override fun onSwipeRight() {
                listener.onPreviousPressed()
            }

            override fun onSwipeLeft() {
                listener.onNextPressed()
            }

            override fun onSwipeTop() {

            }

            override fun onSwipeBottom() {

            }

            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                super.onTouch(v, event)

                return false
            }
        }
    }

    fun viewFullscreenContainer(): ImageView? {
        return this.controllerView?.findViewById(R.id.exo_fullscreen_icon)
    }

    /**
     * Checks only the inner container. After disableController hides the whole view, this can
     * still return true.
     */
    fun isVisible(): Boolean {
        return controllerContainerView?.visibility == View.VISIBLE
    }

    /**
     * Does nothing while disabled. Otherwise it restarts the hide timer even when the controls are
     * already shown.
     */
    fun show() {
        if (isDisabled) {
            return
        }
        if (!isVisible()) {
            controllerContainerView?.visibility = View.VISIBLE
        }

        hideAfterTimeout()
    }

    fun destroy() {

    }

    /**
     * Hides the whole inflated view. show and hide then return early, which freezes the
     * container's state until enableController is called.
     */
    fun disableController() {
        isDisabled = true
        controllerView?.visibility = View.GONE
    }

    fun enableController() {
        isDisabled = false
        controllerView?.visibility = View.VISIBLE
    }

    /**
     * When the controls are visible, it makes them INVISIBLE, cancels the pending hide and clears
     * the deadline.
     */
    fun hide() {
        if (isDisabled)
            return

        clearFocus()

        if (isVisible()) {
            controllerContainerView?.visibility = View.INVISIBLE
            removeCallbacks(hideAction)

            hideAtMs = timeUnset;
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        isWindowAttached = true;
        // For example, if hideAtMs is 3000 ms ahead, the hide is posted with a 3000 ms delay. If
        // the deadline has already passed, the controls hide at once.
        if (hideAtMs != timeUnset) {
            val delayMs = hideAtMs - SystemClock.uptimeMillis();
            if (delayMs <= 0) {
                hide()
            } else {
                postDelayed(hideAction, delayMs);
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        isWindowAttached = false
        // Only the posted callback is removed. hideAtMs is kept so that reattaching can reschedule
        // the hide.
        removeCallbacks(hideAction)
    }

    /**
     * For example, at uptime 10000 the deadline becomes 17500. The hide is posted only while
     * attached; otherwise onAttachedToWindow posts it later.
     */
    private fun hideAfterTimeout() {
        removeCallbacks(hideAction)

        if (showTimeoutMs > 0) {
            hideAtMs = SystemClock.uptimeMillis() + showTimeoutMs;
            if (isWindowAttached) {
                postDelayed(hideAction, showTimeoutMs.toLong());
            }
        } else {
            hideAtMs = timeUnset;
        }
    }

    override fun onStateChanged(oldState: PlayerState, newState: PlayerState) {

    }

    fun pause() {

    }

    fun resume() {

    }

    private fun initView(context: Context, attrs: AttributeSet?) {
    }
}
