/*
 * Runs a full-screen player screen that hosts a VideoPlayerFragment and feeds it content chosen
 * from navigation arguments. An external URL is wrapped straight into a playlist response, while
 * recordings and videos are requested from VideoPlayerViewModel, whose LiveData the activity
 * observes. The observers add locally stored watch progress to fetched videos and pass playable
 * content to the fragment, or show an error state. They also fill a hidden bottom sheet with an
 * Epoxy carousel of episodes, similar videos or channel recordings, and picking an item loads a
 * new playlist. The fragment calls back through VideoPlayerListener to open or close the sheet,
 * save progress and step through episodes. Leaving the app or pressing back tries
 * picture-in-picture and otherwise closes the screen.
 */
package com.syveria.ott.sdk.ui.videos.player

import android.app.AppOpsManager
import android.app.PictureInPictureParams
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.widget.LinearLayout
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.carousel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.syveria.android.sdk.StoreKey
import com.syveria.android.sdk.api.model.ApiError
import com.syveria.android.sdk.api.model.EmptyStateData
import com.syveria.android.sdk.api.model.EpgChannelProgramRecord
import com.syveria.android.sdk.api.model.MediaSource
import com.syveria.android.sdk.api.model.Video
import com.syveria.android.sdk.api.responses.VideoPlayListResponse
import com.syveria.android.sdk.extentions.executeAsyncTask
import com.syveria.android.sdk.listeners.OnItemClickListener
import com.syveria.android.sdk.modules.repository.MovieRepository
import com.syveria.android.sdk.player.PlaybackMode
import com.syveria.android.sdk.views.EmptyStateEnum
import com.syveria.ott.sdk.BaseActivity
import com.syveria.ott.sdk.R
import com.syveria.ott.sdk.databinding.MediaPlayerActivityBinding
import com.syveria.ott.sdk.ui.catchuptv.epoxy.ProgrammeRecordHorizontalHolderModel_
import com.syveria.ott.sdk.ui.videos.epoxy.VideoEpisodeHolderModel_
import timber.log.Timber

/**
 * Activity that owns the player fragment, the bottom sheet and the picture-in-picture rules, and
 * answers the fragment's VideoPlayerListener callbacks.
 */
class MediaPlayerActivity : BaseActivity(), VideoPlayerListener {

    private val args: MediaPlayerActivityArgs by navArgs()
    /**
     * Assigned in onCreate before setObserver runs; any use before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: VideoPlayerViewModel

    private var _binding: MediaPlayerActivityBinding? = null
    /**
     * Throws on access before inflate in onCreate or after _binding is cleared; most other methods
     * go through _binding?. so they simply do nothing in that case.
     */
    private val binding: MediaPlayerActivityBinding
        get() = _binding!!

    /**
     * Stays null until setupUi runs, so every use goes through ?. calls.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<LinearLayout>? = null

    /**
     * Kept so the activity can call player methods directly instead of looking the fragment up
     * again.
     */
    private var videoPlayerFragment: VideoPlayerFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = MediaPlayerActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        videoPlayerFragment = VideoPlayerFragment()
        // The transaction is scheduled, not run at once, and commitAllowingStateLoss keeps it from
        // throwing if the state has already been saved.
        supportFragmentManager.beginTransaction()
            .replace(R.id.videoPlayerFragment, videoPlayerFragment!!)
            .commitAllowingStateLoss()
        // Scoped to this activity, so the same view model and its LiveData survive configuration
        // changes.
        viewModel = ViewModelProvider(this)[VideoPlayerViewModel::class.java]
        setupUi()
        setObserver()
        goFullScreen()
        if (args.type != PlaybackMode.EXTERNAL) {
            fetchMediaDetail(intent)
        } else {
            // The background step is empty, so this only orders the work: loading is shown first,
            // then the player gets content built from args.videoUrl.
            lifecycleScope.executeAsyncTask(
                preExecute = {
                    videoPlayerFragment?.showLoading(true)
                },
                background = {

                },
                postExecute = {
                    val video = Video(
                        "",
                        null,
                        null,
                        null,
                        null,
                        "",
                        null,
                        0,
                        0,
                        null,
                        MediaSource(args.videoUrl)
                    )
                    videoPlayerFragment?.updateContent(
                        VideoPlayListResponse(video, null, null, null, null)
                    )
                }
            )
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Picks the source by precedence. For example, recording id 12 with videoId 5 loads recording
     * 12 and the recordings of args.channelId, and videoId is ignored. With neither id set, the
     * "videoId" extra of the launching intent is used, defaulting to 0.
     */
    private fun fetchMediaDetail(intent: Intent?) {
        if (args.epgChannelProgramRecordId > 0) {
            viewModel.fetchChannelRecordingPlaylist(args.epgChannelProgramRecordId)
            // This list feeds the bottom-sheet carousel through the recordings observer.
            viewModel.fetchChannelRecordings(args.channelId)
        } else if (args.videoId > 0) {
            viewModel.fetchVideoPlayList(args.videoId, episodes = true)
        } else {
            val videoId: Int = intent?.extras?.getInt("videoId", 0) ?: 0
            viewModel.fetchVideoPlayList(videoId, episodes = true)
        }
    }

    private fun setupUi() {
        // BottomSheetBehavior.from throws IllegalArgumentException unless bottomSheet is a
        // CoordinatorLayout child with that behavior.
        bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheet)
        // isHideable is set first because the behavior does not accept STATE_HIDDEN on a sheet
        // that cannot hide.
        bottomSheetBehavior?.isHideable = true
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN

        bottomSheetBehavior?.addBottomSheetCallback(
            object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {

                    // While the sheet is expanded the player controls stay visible; hiding or
                    // collapsing it lets them auto-hide again. Half-expanded only logs, and
                    // dragging or settling is not handled.
                    when (newState) {
                        BottomSheetBehavior.STATE_HIDDEN -> {
                            videoPlayerFragment?.enableControllerAutoHide()
                        }
                        BottomSheetBehavior.STATE_COLLAPSED -> {
                            Timber.v("STATE_COLLAPSED")
                            videoPlayerFragment?.enableControllerAutoHide()
                        }
                        BottomSheetBehavior.STATE_EXPANDED -> {
                            Timber.v("STATE_EXPANDED")
                            videoPlayerFragment?.disableControllerAutoHide()
                        }
                        BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                            Timber.v("STATE_HALF_EXPANDED")
                        }
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {

                }

            }
        )

    }

    /**
     * Turns the screen into an error page: a back button that finishes, loading stopped, the
     * player disabled and the empty-state view showing the error's title and message. A null
     * apiError leaves both of them null.
     */
    private fun onMediaError(apiError: ApiError?) {

        _binding?.btnBack?.visibility = View.VISIBLE
        _binding?.btnBack?.setOnClickListener {
            finish()
        }
        videoPlayerFragment?.showLoading(false)
        videoPlayerFragment?.setPlayerDisabled(true)
        _binding?.emptyStateView?.setState(
            EmptyStateData(
                17,
                title = apiError?.title,
                message = apiError?.message,
                state = EmptyStateEnum.EMPTY_STATE
            )
        )
        _binding?.emptyStateView?.visibility = View.VISIBLE

    }


    private fun setObserver() {
        viewModel.apiError.observe(this) {
            onMediaError(it)
        }
        // Each playlist emission runs the steps below in order: merge progress, play or fail, then
        // rebuild the carousel.
        viewModel.videoData.observe(this) {
            // Stored progress is looked up by video id, and if found it replaces the fetched
            // durations before the fragment gets the video, so playback can resume where it
            // stopped.
            val movie = MovieRepository().videoWatched(it.video.id)
            movie?.let { video ->
                it.video.watchedDuration = video.watchedDuration
                it.video.movieDuration = video.movieDuration
            }
            // Needs both a media source and the fragment; if either is missing, the same error
            // page is shown with a 404 error.
            if (it.video.mediaSource != null && videoPlayerFragment != null) {
                videoPlayerFragment?.updateContent(it)
            } else {
                this.onMediaError(ApiError("404", "Media unavailable."))
            }
            // Episodes come first, then similar videos; for example 3 episodes and 2 similar give
            // 5 items. A null similar list adds nothing.
            it.episodes?.let { videos ->
                setVideoEpisodeDataAdapter(videos + it.similar.orEmpty(), object : OnItemClickListener<Video> {
                    override fun onClickListener(video: Video) {
                        dismissMoreVideosDialog()
                        // The current player is stopped before the new playlist is requested.
                        videoPlayerFragment?.hideExoplayerController()
                        videoPlayerFragment?.stopPlayer()
                        // episodes is left out here, so its default decides whether
                        // episodes are reloaded.
                        viewModel.fetchVideoPlayList(video.id)
                    }
                })
            }
            // Similar videos get their own carousel only when there are no episodes, so each
            // emission builds the sheet at most once. If both lists are null, the earlier models
            // stay.
            it.similar?.takeIf { _ -> it.episodes == null }?.let { videos ->
                setVideoEpisodeDataAdapter(videos, object : OnItemClickListener<Video> {
                    override fun onClickListener(video: Video) {
                        dismissMoreVideosDialog()
                        videoPlayerFragment?.hideExoplayerController()
                        videoPlayerFragment?.stopPlayer()
                        viewModel.fetchVideoPlayList(video.id)
                    }
                })
            }

        }

        viewModel.recordingData.observe(this) {
            if (it.recording.mediaUrl != null) {
                // The subtitle is copied before title is replaced; in the other order the
                // programme title would be lost.
                it.recording.subTitle = it.recording.title
                it.recording.title = it.recording.epgChannel?.getLocalizedChannelName()
                videoPlayerFragment?.hideExoplayerController()
                videoPlayerFragment?.updateContentRecording(it)
            } else {
                this.onMediaError(ApiError("404", "Media unavailable."))
            }
        }

        // Any new recordings list rebuilds the carousel, and a tap loads that recording's
        // playlist.
        viewModel.recordings.observe(this) {
            setDataAdapter(it, object : OnItemClickListener<EpgChannelProgramRecord> {
                override fun onClickListener(record: EpgChannelProgramRecord) {
                    dismissMoreVideosDialog()
                    videoPlayerFragment?.hideExoplayerController()
                    viewModel.fetchChannelRecordingPlaylist(record.id)
                }
            })
        }

    }

    /**
     * Builds a single Epoxy carousel of recording cards inside the bottom RecyclerView. Ids of the
     * form "programme-<id>" let Epoxy diff changes, and the click listener is set again on every
     * bind.
     */
    private fun setDataAdapter(
        list: List<EpgChannelProgramRecord>,
        onItemClickListener: OnItemClickListener<EpgChannelProgramRecord>
    ) {
        _binding?.bottomRecyclerView?.layoutManager = LinearLayoutManager(this)
        _binding?.bottomRecyclerView?.withModels {
            val items = mutableListOf<EpoxyModel<*>>()
            list.forEach { programRecord ->
                items.add(
                    ProgrammeRecordHorizontalHolderModel_()
                        .id("programme-${programRecord.id}")
                        .epgChannelProgramRecord(programRecord)
                        .onBind { _, view, _ ->
                            view.binding.root.setOnClickListener {
                                onItemClickListener.onClickListener(programRecord)
                            }
                        }
                )
            }

            // Fractional counts let the next card peek in; 4.05 shows four full cards and a sliver
            // of a fifth.
            val visibleItems = if (StoreKey.DEVICE_TYPE.isTablet()) 5.05f else 4.05f
            // This is a global Epoxy setting, so snapping is turned off for every carousel in the
            // app, not just this one.
            Carousel.setDefaultGlobalSnapHelperFactory(null)
            carousel {
                id("program-list")
                numViewsToShowOnScreen(visibleItems)
                hasFixedSize(true)
                models(items)
            }

        }
    }

    /**
     * Same carousel build as setDataAdapter, for videos. A card is styled as a season episode only
     * when video.episode is non-null.
     */
    private fun setVideoEpisodeDataAdapter(
        list: List<Video>,
        onItemClickListener: OnItemClickListener<Video>
    ) {
        _binding?.bottomRecyclerView?.layoutManager = LinearLayoutManager(this)
        _binding?.bottomRecyclerView?.withModels {
            val items = mutableListOf<EpoxyModel<*>>()
            list.forEach { video ->
                items.add(
                    VideoEpisodeHolderModel_()
                        .id("video-${video.id}")
                        .video(video)
                        .isSeasonEpisodes(video.episode != null)
                        .onBind { _, view, _ ->
                            view.binding.root.setOnClickListener {
                                onItemClickListener.onClickListener(video)
                            }
                        }
                )
            }

            // 3.3 shows three full cards with part of a fourth visible; tablets show 5.3.
            val visibleItems = if (StoreKey.DEVICE_TYPE.isTablet()) 5.3f else 3.3f
            Carousel.setDefaultGlobalSnapHelperFactory(null)
            carousel {
                id("video-list")
                numViewsToShowOnScreen(visibleItems)
                hasFixedSize(true)
                models(items)
            }

        }
    }

    /**
     * Expands the sheet and sets a click listener on its container that hides it again. The
     * listener is set again on each call.
     */
    override fun showMoreVideosDialog() {
        Timber.v("showBottomSheetDialog")
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        _binding?.bottomSheetContainer?.setOnClickListener {
            hideMoreVideosDialog()
        }
    }

    override fun hideMoreVideosDialog() {
        Timber.v("hideBottomSheetDialog")
        // Posting defers the state change to the view's message queue, after the current frame's
        // pending work.
        binding.bottomSheet.post {
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
        }
    }

    /**
     * Used by the carousel clicks; it hides the sheet through a posted call in the same way.
     */
    override fun dismissMoreVideosDialog() {
        binding.bottomSheet.post {
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
        }
    }

    /**
     * API 30 and later hide the status and navigation bars through the insets controller, and a
     * swipe shows them briefly. Older versions use the immersive-sticky visibility flags.
     */
    private fun goFullScreen() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(false)
            window.insetsController?.let { controller ->
                controller.hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
                controller.systemBarsBehavior =
                    WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        } else {
            window.decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        }
    }

    /**
     * AndroidX compat version of the same hide: content is drawn behind the system bars and a
     * swipe reveals them briefly.
     */
    private fun hideSystemUI() {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        WindowInsetsControllerCompat(window, binding.root).let { controller ->
            controller.hide(WindowInsetsCompat.Type.systemBars())
            controller.systemBarsBehavior =
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
    }

    private fun showSystemUI() {
        // Fitting the decor to the system windows again lays the content out inside the bars once
        // they are shown.
        WindowCompat.setDecorFitsSystemWindows(window, true)
        WindowInsetsControllerCompat(window, binding.root).show(WindowInsetsCompat.Type.systemBars())
    }

    override fun onNewIntent(intent: Intent?) {
        // The current content is paused without giving up audio focus and its progress is saved
        // before the new intent is handled.
        videoPlayerFragment?.playOrPausePlayer(playWhenReady = false, loseAudioFocus = false)
        videoPlayerFragment?.saveWatchedDuration()
        super.onNewIntent(intent)
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        // Pressing home or switching away tries picture-in-picture.
        enterPipMode()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // The bars can come back while another window has focus, so full screen is applied again
        // each time focus returns.
        if (hasFocus) {
            goFullScreen()
        }
    }

    /**
     * PiP is entered only when the device supports it, the app-op allows it, the user preference
     * is on and a video is playing. API 26 and later pass default params.
     */
    private fun enterPipMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N &&
            packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE) &&
            hasPipPermission()
        ) {
            if (videoPlayerFragment?.isVideoPlaying() == true && StoreKey.PREF_PICTURE_IN_PICTURE.asBoolean()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    enterPictureInPictureMode(PictureInPictureParams.Builder().build())
                } else {
                    enterPictureInPictureMode()
                }
            }
        }
    }

    /**
     * Back handling: it goes into PiP when every condition holds, otherwise it finishes. For
     * example, with the preference off the screen just closes. If entering PiP throws, the error
     * is printed and the activity stays open.
     */
    fun enterPipModeOrExit() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
                if (videoPlayerFragment?.isVideoPlaying() == true &&
                    hasPipPermission() &&
                    StoreKey.PREF_PICTURE_IN_PICTURE.asBoolean()
                ) {
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            enterPictureInPictureMode(
                                PictureInPictureParams.Builder().build()
                            )
                        } else {
                            enterPictureInPictureMode() // Deprecated in Android 8.0
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    finish()
                }
            } else {
                finish()
            }
        } else {
            finish()
        }
    }

    /**
     * Reads the picture-in-picture app-op for this uid and package. Only MODE_ALLOWED counts, so a
     * default or ignored mode returns false. API 29 and later use unsafeCheckOpNoThrow, and below
     * API 26 the result is always false.
     */
    private fun hasPipPermission(): Boolean {
        val appOps = getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            appOps.unsafeCheckOpNoThrow(
                AppOpsManager.OPSTR_PICTURE_IN_PICTURE,
                Process.myUid(), packageName
            ) == AppOpsManager.MODE_ALLOWED
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            appOps.checkOpNoThrow(
                AppOpsManager.OPSTR_PICTURE_IN_PICTURE,
                Process.myUid(), packageName
            ) == AppOpsManager.MODE_ALLOWED
        } else {
            false
        }
    }

    /**
     * Writes the fragment's durations into the video currently held by the view model and stores
     * it under mediaUuid, or an empty string when there is none. It does nothing when no video has
     * been emitted, for example while playing a recording.
     */
    override fun updateWatchedValue(duration: Long, watchDuration: Long) {
        val data = viewModel.videoData.value?.video
        if (data != null) {
            data.watchedDuration = watchDuration
            data.movieDuration = duration
            val repository = MovieRepository()
            repository.updateWatchedVideo(data, args.mediaUuid ?: "")
        }
    }

    override fun playPreviousEpisode() {
        // Moving through the episode list is left to the view model, which emits the new playlist
        // through videoData.
        viewModel.onPlayPreviousVideo()
    }

    override fun playNextEpisode() {
        viewModel.onPlayNextVideo()
    }

    /**
     * When PiP is available, allowed and enabled, stopping while in PiP (for example closing the PiP window)
     * removes the whole task, so no hidden player stays in recents.
     */
    override fun onStop() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N &&
            packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE) &&
            hasPipPermission() && StoreKey.PREF_PICTURE_IN_PICTURE.asBoolean() &&
            isInPictureInPictureMode
        ) {
            finishAndRemoveTask()
        }
        // super.onStop still runs after the task is removed.
        super.onStop()
    }


    override fun finish() {
        // When the device supports PiP and the preference is on, the whole task is removed; the
        // permission and current PiP state are not checked here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N &&
            packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE) &&
            StoreKey.PREF_PICTURE_IN_PICTURE.asBoolean()
        ) {
            finishAndRemoveTask()
        }
        super.finish()
    }

    override fun onBackPressed() {
        // super is not called, so back is handled only by enterPipModeOrExit.
        enterPipModeOrExit()
    }
}
