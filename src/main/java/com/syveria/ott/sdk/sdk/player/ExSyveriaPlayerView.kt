/*
 * Extension functions that set up a SyveriaPlayerView's media notification, swipe gestures,
 * controller buttons and fullscreen mode. initPlayerController creates the fullscreen dialog
 * stored in mFullScreenDialog and binds the buttons. The fullscreen and back buttons then call
 * openFullscreenDialog and closeFullscreenDialog. Those two move the player container between the
 * root view and the dialog and flip isFullscreen. Only after that do they call toggleUiFlags and
 * updateControllerUI, which read the flag. initPlayerController should therefore run before either
 * fullscreen function, because both use the dialog it stores.
 */
package com.syveria.ott.sdk.sdk.player

import android.app.Dialog
import android.app.Notification
import android.content.Context
import android.content.pm.ActivityInfo
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.syveria.android.sdk.player.SyveriaPlayerView
import com.syveria.android.sdk.player.listeners.SyveriaPlayerListener
import com.syveria.android.sdk.utils.OnSwipeTouchListener
import com.syveria.ott.sdk.R
import timber.log.Timber

/**
 * The integer id of the channel-id string resource serves as the notification id, and the
 * resource's text serves as the channel id. The listener overrides only pass through to the
 * default behaviour.
 */
fun SyveriaPlayerView.initPlayerNotification(
    context: Context,
    descriptionAdapter: PlayerNotificationManager.MediaDescriptionAdapter
) {
    notificationManager =
        PlayerNotificationManager.Builder(
            context,
            R.string.player_notification_channel_id,
            context.getString(R.string.player_notification_channel_id)
        )
            .setNotificationListener(object : PlayerNotificationManager.NotificationListener {
                override fun onNotificationCancelled(
                    notificationId: Int,
                    dismissedByUser: Boolean
                ) {
                    super.onNotificationCancelled(notificationId, dismissedByUser)
                }

                override fun onNotificationPosted(
                    notificationId: Int,
                    notification: Notification,
                    ongoing: Boolean
                ) {
                    super.onNotificationPosted(notificationId, notification, ongoing)
                }


            })
            .setChannelNameResourceId(R.string.player_notification_title)
            .setChannelDescriptionResourceId(R.string.program_notification_desc)
            .setMediaDescriptionAdapter(descriptionAdapter)
            .build()

    notificationManager?.setPriority(NotificationCompat.PRIORITY_DEFAULT)
}

// The swipe listeners attach themselves to the given view on construction
fun SyveriaPlayerView.enableSwipeHandler(activity: FragmentActivity?) {
    // Two swipe handlers are created, one on the player view and one on the state view, so swipes
    // register on whichever view gets the touch. A right swipe asks for the previous item and a
    // left swipe for the next.
    object : OnSwipeTouchListener(activity, playerView()) {
        override fun onSwipeRight() {
            syveriaPlayerListener?.onPreviousCalled()
        }

        override fun onSwipeLeft() {
            syveriaPlayerListener?.onNextCalled()
        }

        /**
         * Swipe detection runs first, then false is returned so the touch is not reported as
         * consumed and the view's own touch handling still sees it.
         */
        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            super.onTouch(v, event)
            return false
        }

        override fun onSwipeTop() {
        }

        override fun onSwipeBottom() {
        }
    }

    object : OnSwipeTouchListener(activity, binding.stateView) {
        override fun onSwipeRight() {
            syveriaPlayerListener?.onPreviousCalled()
        }

        override fun onSwipeLeft() {
            syveriaPlayerListener?.onNextCalled()
        }

        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            super.onTouch(v, event)
            return false
        }

        override fun onSwipeTop() {
        }

        override fun onSwipeBottom() {
        }
    }
}

fun SyveriaPlayerView.initPlayerController(
    controllerView: View?,
    syveriaPlayerListener: SyveriaPlayerListener?
) {
    // The fullscreen player is hosted in this dialog. Pressing back while fullscreen first moves
    // the player back into the root layout, and only then does the default back handling run.
    mFullScreenDialog = object : Dialog(
        context,
        android.R.style.Theme_Black_NoTitleBar_Fullscreen
    ) {
        @Deprecated("Deprecated in Java")
        override fun onBackPressed() {
            if (isFullscreen) closeFullscreenDialog()
            super.onBackPressed()
        }
    }

    controllerView?.findViewById<View>(R.id.exo_channel_previous)?.apply {
        setOnClickListener {
            Timber.v("Previous Channel")
            syveriaPlayerListener?.onPreviousCalled()
        }
    }
    controllerView?.findViewById<View>(R.id.exo_channel_next)?.apply {
        setOnClickListener {
            Timber.v("Next Channel")
            syveriaPlayerListener?.onNextCalled()
        }
    }
    // While fullscreen, back only leaves fullscreen. Otherwise it goes to the activity through the
    // weak reference, and nothing happens if that activity is gone.
    controllerView?.findViewById<View>(R.id.back)?.apply {
        setOnClickListener {
            if (isFullscreen)
                closeFullscreenDialog()
            else
                weakActivity?.get()?.onBackPressed()
        }
    }

    // Any mode other than FILL, such as a zoom mode, switches to FILL, so repeated taps settle
    // into alternating FILL and FIT.
    controllerView?.findViewById<View>(R.id.exo_scale)?.apply {
        setOnClickListener {
            //change the mode to FIT if it's FILL
            if (playerView().resizeMode == AspectRatioFrameLayout.RESIZE_MODE_FILL) {
                //change the mode to fit
                playerView().resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
            } else {
                //change the size to fill
                playerView().resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
            }
        }
    }

    // isFullscreen is read after open or close has updated it. For example, a tap while not
    // fullscreen opens the dialog, sets the flag to true and reports toggleFullscreen(true).
    controllerView?.findViewById<View>(R.id.exo_fullscreen_icon)?.apply {
        setOnClickListener {
            if (isFullscreen) {
                orientationListener?.setOrientationPortraitLocked(true)
                closeFullscreenDialog()
            } else {
                orientationListener?.setOrientationLandscapeLocked(true)
                openFullscreenDialog(false)
            }
            syveriaPlayerListener?.toggleFullscreen(isFullscreen)
        }
    }

    // When this option is off, the navigation buttons keep whatever visibility the layout gives
    // them.
    if (configuration.playerControlNavigation) {
        playerControlView?.findViewById<View>(R.id.exo_channel_next)?.visibility = View.VISIBLE
        playerControlView?.findViewById<View>(R.id.exo_channel_previous)?.visibility = View.VISIBLE
    }

    // The progress bar becomes INVISIBLE and keeps its space, while the duration below becomes
    // GONE and collapses.
    playerControlView?.findViewById<View>(R.id.exo_progress)?.apply {
        visibility = if (configuration.playerControlTimeline) View.VISIBLE else View.INVISIBLE
    }

    playerControlView?.findViewById<View>(R.id.exo_duration)?.apply {
        visibility = if (configuration.playerControlTimeline) View.VISIBLE else View.GONE
    }

    controllerView?.findViewById<View>(R.id.exo_controller_lock)?.apply {
        setOnClickListener {
            updateControlView()
        }
    }
}

/**
 * Reverses openFullscreenDialog by taking the container out of the dialog and re-adding it to the
 * root view with the saved portrait layout params.
 */
fun SyveriaPlayerView.closeFullscreenDialog() {
    weakActivity?.get()?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    (playerContainerView().parent as ViewGroup).removeView(playerContainerView())
    getPlayerRootView().addView(playerContainerView(), playerLayoutParams)
    // Cleared before toggleUiFlags and updateControllerUI so that both see the non-fullscreen
    // state and restore the system bars.
    isFullscreen = false
    mFullScreenDialog?.dismiss()
    toggleUiFlags()
    updateControllerUI()
    context?.let {
        (playerView().findViewById<View>(R.id.exo_fullscreen_icon) as ImageView)
            .setImageDrawable(
                ContextCompat.getDrawable(
                    it, R.drawable.ic_player_fullscreen_enter
                )
            )
    }
}

fun SyveriaPlayerView.updateControlView() {
    isFullscreen
}

/***
 * Show or hide the system bars depending on the fullscreen state
 */
fun SyveriaPlayerView.toggleUiFlags() {
    // Starts from the view's current flags and sets or clears only the five immersive bits, so
    // unrelated flags are kept.
    var uiFlags = playerView().systemUiVisibility

    uiFlags = if (isFullscreen) {
        uiFlags or (View.SYSTEM_UI_FLAG_LOW_PROFILE
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_IMMERSIVE
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    } else {
        uiFlags and View.SYSTEM_UI_FLAG_LOW_PROFILE.inv() and
                View.SYSTEM_UI_FLAG_FULLSCREEN.inv() and
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION.inv() and
                View.SYSTEM_UI_FLAG_IMMERSIVE.inv() and
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY.inv()
    }

    playerView().systemUiVisibility = uiFlags
}

/**
 * The container is detached from its current parent first, because a view already attached
 * elsewhere cannot be added to the dialog.
 */
fun SyveriaPlayerView.openFullscreenDialog(force: Boolean) {
    weakActivity?.get()?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    (playerContainerView().parent as ViewGroup).removeView(playerContainerView())
    mFullScreenDialog?.addContentView(playerContainerView(), playerLandscapeLayoutParams)
    context?.let {
        (playerView().findViewById<View>(R.id.exo_fullscreen_icon) as ImageView)
            .setImageDrawable(
                ContextCompat.getDrawable(
                    it, R.drawable.ic_player_fullscreen_exit
                )
            )
    }
    // Set before toggleUiFlags and updateControllerUI, which read it. The dialog is shown last,
    // once the content and flags are in place.
    isFullscreen = true
    toggleUiFlags()
    updateControllerUI()
    mFullScreenDialog?.show()
}
