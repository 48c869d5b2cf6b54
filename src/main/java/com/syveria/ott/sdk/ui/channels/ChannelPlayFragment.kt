/*
 * Runs the live playback screen on top of a ChannelPlayViewModel. onViewCreated sets up the
 * player, then the lists and buttons, then the observers, and only then asks for the channel, so
 * whatever the view model delivers finds the video view ready. Each channel that arrives through
 * currentChannel is shown and played, and is added to the recent list when it has a stream. It
 * also triggers a fresh guide request and, for catch-up channels, a recordings request. Those
 * replies rebuild the tabs, and the selected tab picks which list is visible. The fragment's own
 * state is the binding, the engine, the overlay views and the last guide groups and recordings;
 * view state is dropped in onDestroyView.
 */
package com.syveria.ott.sdk.ui.channels

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import coil.load
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.syveria.android.sdk.MQTT_BROADCAST_RECEIVER
import com.syveria.android.sdk.MQTT_INTENT_CHANNEL_AD
import com.syveria.android.sdk.StoreKey
import com.syveria.android.sdk.adPlacementCodeChannel
import com.syveria.android.sdk.api.RealmController
import com.syveria.android.sdk.api.model.AdDataModel
import com.syveria.android.sdk.api.model.ApiError
import com.syveria.android.sdk.api.model.EpgChannel
import com.syveria.android.sdk.api.model.EpgChannelProgram
import com.syveria.android.sdk.api.model.EpgChannelProgramGroup
import com.syveria.android.sdk.api.model.EpgChannelProgramRecord
import com.syveria.android.sdk.api.model.OperatorCommandMessage
import com.syveria.android.sdk.buildAdsConfiguration
import com.syveria.android.sdk.engine.MediaControllerListener
import com.syveria.android.sdk.engine.MediaControllerOptions
import com.syveria.android.sdk.engine.MediaControllerView
import com.syveria.android.sdk.engine.PlayerEngine
import com.syveria.android.sdk.engine.PlayerState
import com.syveria.android.sdk.engine.PlayerStateChangeListener
import com.syveria.android.sdk.engine.SecureMediaItem
import com.syveria.android.sdk.engine.engine.PlayerInitOption
import com.syveria.android.sdk.engine.exo.ExoHelper
import com.syveria.android.sdk.engine.exo.SecurePlayer
import com.syveria.android.sdk.engine.model.BlockMessage
import com.syveria.android.sdk.listeners.OnItemClickListener
import com.syveria.android.sdk.player.PlaybackMode
import com.syveria.android.sdk.prefs.Prefs
import com.syveria.android.sdk.scopePlatformOtt
import com.syveria.android.sdk.viewModels.ChannelPlayViewModel
import com.syveria.android.sdk.views.FingerPrintView
import com.syveria.ott.sdk.DashboardActivity
import com.syveria.ott.sdk.R
import com.syveria.ott.sdk.databinding.ChannelPlayFragmentBinding
import com.syveria.ott.sdk.ui.catchuptv.epoxy.ProgrammeRecordHorizontalHolderModel_
import com.syveria.ott.sdk.ui.common.ListItemClickListener
import io.realm.Realm
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Live channel player: plays the channel given in the arguments through the SDK's secure player,
 * zaps to the next or previous channel (within the favourites when opened from them), keeps the
 * favourite and recently played lists, shows the programme guide and the channel's recordings,
 * and shows the operator's fingerprint / OSD messages received over MQTT.
 */
class ChannelPlayFragment : Fragment(), MediaControllerListener, ListItemClickListener {

    /**
     * Carries an optional channel, a channelId used when the channel gives none, and isFavorites,
     * which chooses the list that zapping walks.
     */
    private val args: ChannelPlayFragmentArgs by navArgs()

    /**
     * Resolved from Koin on first use, so it lives as long as this fragment.
     */
    private val channelPlayViewModel: ChannelPlayViewModel by lazy(
        ChannelPlayViewModelProvider(this, null, null)
    )

    /**
     * Null outside the view's lifetime.
     */
    internal var binding: ChannelPlayFragmentBinding? = null

    /**
     * The engine the video view plays through; null until the player is set up.
     */
    internal var engine: PlayerEngine? = null

    /**
     * Added to the video view in setupPlayer and dropped with the view.
     */
    private var mediaControllerView: MediaControllerView? = null
    /**
     * Receives operator messages from the MQTT receiver and each channel change; released and
     * cleared in onDestroyView.
     */
    private var fingerPrintView: FingerPrintView? = null
    /**
     * Belongs to the fragment, not the view, so the same adapter is set on each new guide
     * RecyclerView.
     */
    private val programListAdapter = ProgramListAdapter()

    /**
     * Tab positions index this list first; a position past its end stands for the recordings tab.
     */
    private var programGroups: List<EpgChannelProgramGroup> = listOf()
    private var recordings: List<EpgChannelProgramRecord> = listOf()

    /**
     * Shows the loader after buffering starts; replaced on every player state change.
     */
    private var bufferLoaderJob: Job? = null

    /**
     * Set when the player is stopped with the fragment, so the next start reloads the stream.
     */
    private var playerStopped = false

    /**
     * Operator messages and channel banners pushed over MQTT, registered while resumed.
     */
    private val mqttReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A null intent or action matches neither branch and is ignored.
            when (intent?.action) {
                MQTT_BROADCAST_RECEIVER -> {
                    // Fingerprint and OSD share the action and differ by extra key.
                    val json = intent.getStringExtra("MQTT_CHANNEL_FINGERPRINT")
                        ?: intent.getStringExtra("MQTT_CHANNEL_OSD")
                    // An absent or unreadable payload gives null, and the message is dropped.
                    parse(json, OperatorCommandMessage::class.java)?.let {
                        fingerPrintView?.onOperatorCommandReceived(it)
                    }
                }

                MQTT_INTENT_CHANNEL_AD -> {
                    // The banner payload comes under an extra named like its action.
                    parse(intent.getStringExtra(MQTT_INTENT_CHANNEL_AD), AdDataModel::class.java)?.let {
                        setBannerAd(it)
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Not attached: the fragment manager adds the returned view to the container itself.
        binding = ChannelPlayFragmentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The player is set up before the UI and observers, because play() and the loader need the
        // initialised video view.
        setupPlayer()
        setupUi()
        viewModelObserver()

        // The stream URL only comes from the playback call, so even a channel passed in full is
        // fetched again; the passed channel only names the screen until then.
        if (channelPlayViewModel.channel == null) {
            // Reached only while the view model has no channel, so a rebuilt view does not
            // refetch.
            args.channel?.let { bindProgramInfo(it) }
            // Example: a passed channel with channelID 42 requests 42; no channel and a channelId
            // of 0 show the no-stream block without a request.
            val channelId = args.channel?.channelID ?: args.channelId
            if (channelId > 0) {
                channelPlayViewModel.getRemoteChannel(channelId)
            } else {
                showBlock(getString(R.string.channel_play_error_title), getString(R.string.channel_play_no_stream))
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Only a start after onStop reloads; the first start is left to the fetch begun in
        // onViewCreated.
        if (playerStopped) {
            playerStopped = false
            reloadPlayerNow()
        }
    }

    override fun onResume() {
        super.onResume()
        context?.let {
            val filter = IntentFilter(MQTT_BROADCAST_RECEIVER)
            filter.addAction(MQTT_INTENT_CHANNEL_AD)
            // Registered only while resumed; onPause unregisters the same receiver object, so
            // registrations never pile up.
            LocalBroadcastManager.getInstance(it).registerReceiver(mqttReceiver, filter)
        }
        // Paired with pause(true) in onPause.
        binding?.videoView?.resume(true)
    }

    override fun onPause() {
        super.onPause()
        context?.let { LocalBroadcastManager.getInstance(it).unregisterReceiver(mqttReceiver) }
        binding?.videoView?.pause(true)
    }

    override fun onStop() {
        super.onStop()
        binding?.videoView?.stop(false)
        // Read by onStart to reload the stream.
        playerStopped = true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The job touches the video view, so it is cancelled before the view is destroyed.
        bufferLoaderJob?.cancel()
        fingerPrintView?.release()
        fingerPrintView = null
        // Destroyed before the binding is cleared, since the binding is the only path to it.
        binding?.videoView?.destroy()
        mediaControllerView = null
        engine = null
        binding = null
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        binding?.videoView?.viewConfigurationChanged(newConfig, activity)
    }

    private fun setupPlayer() {
        // With no view, nothing is set up and engine stays null.
        val videoView = binding?.videoView ?: return
        // A new player for each view; the previous one went with destroy() in onDestroyView.
        val player = SecurePlayer(requireContext())
        // The SDK's moderator restarts the stream on source and IO errors.
        player.eventListener = player.liveEventModerator
        player.playerStateChangeListener = object : PlayerStateChangeListener {
            override fun onStateChanged(oldState: PlayerState, newState: PlayerState) {
                // Example: READY right after BUFFERING cancels the job that BUFFERING started and
                // hides the loader.
                bufferLoaderJob?.cancel()
                if (newState == PlayerState.BUFFERING) {
                    // Launched in the view's lifecycle scope, so it also ends with the view.
                    bufferLoaderJob = viewLifecycleOwner.lifecycleScope.launch {
                        showBufferLoaderDelayedShort()
                    }
                } else {
                    showBufferLoader(false)
                }
            }
        }
        // Kept for onScalePressed, which reads its scaleMode.
        engine = player

        // Media requests carry the raw access token, as the rest of the app's players do.
        videoView.initVideoView(
            player,
            PlayerInitOption(
                activity = activity,
                requestHeaders = mutableMapOf(
                    "authorization" to Prefs.getString("syveria_authAccessToken", "")
                ),
                requestUserAgent = StoreKey.SYVERIA_USER_AGENT.asString(),
                orientationListener = true,
                adContainer = true,
                parentContainerView = binding?.playerContainerView
            )
        )

        // The controls go just above the picture, under the loader, block and banner views, so a
        // block message stays on top of them.
        mediaControllerView = MediaControllerView(requireContext()).also {
            // listener = this sends control presses to the MediaControllerListener overrides
            // below.
            it.initLayout(
                MediaControllerOptions(
                    inflaterId = com.syveria.android.sdk.R.layout.exoplayer_player_controls,
                    isLiveController = true,
                    defaultVisible = true,
                    listener = this,
                    swipeNextPrevious = true
                )
            )
            // -1 is MATCH_PARENT for both width and height.
            videoView.addView(it, 1, FrameLayout.LayoutParams(-1, -1))
            videoView.setControllerView(it)
        }

        // The fingerprint is drawn over everything and moves with the video view into fullscreen.
        fingerPrintView = FingerPrintView(requireContext(), null, 0).also {
            // Added without an index, so it becomes the last, topmost child at this point.
            videoView.addView(it, FrameLayout.LayoutParams(-1, -1))
            it.initFingerPrint()
        }

        // A message still running when the app was left is shown again for its remaining time.
        parse(StoreKey.OPERATOR_COMMAND_MESSAGE.asString(), OperatorCommandMessage::class.java)?.let {
            // Nothing is restored when the stored value is empty or unreadable.
            fingerPrintView?.restoreOperatorMessage(it)
        }
    }

    private fun setupUi() {
        val binding = binding ?: return

        binding.epgRecycleView.layoutManager = LinearLayoutManager(context)
        binding.epgRecycleView.adapter = programListAdapter
        // A bell tap on a programme still to come sets its reminder, or clears it: the stored
        // schedule row keeps the flag (and the programme id as its notification id) that the
        // adapter reads back through RealmController, and the reminder's notification is
        // scheduled for the programme's start, or cancelled.
        programListAdapter.onNotificationClickListener = object : OnItemClickListener<EpgChannelProgram> {
            override fun onClickListener(item: EpgChannelProgram) {
                // Programmes already started are ignored: one starting at 10:00 and tapped at
                // 10:05 returns with nothing changed.
                if (item.startTime.time <= System.currentTimeMillis()) return
                val row = item.toEpgChannelProgramScheduleDio()
                // Flips the stored flag: true becomes false, while an unset flag or a missing
                // RealmController gives true.
                row.isReminder = RealmController.instance?.isProgramReminderSet(row) != true
                // Setting a reminder stores the programme id (0 when it has none) as the
                // notification id; clearing stores 0.
                row.notificationId = if (row.isReminder) item.id ?: 0 else 0
                if (row.isReminder) ProgramReminderWorker.schedule(requireContext(), row.notificationId, item, channelPlayViewModel.channel)
                else ProgramReminderWorker.cancel(requireContext(), item.id ?: 0)
                // The list is refreshed only after the write commits, so the adapter reads the new
                // flag; a failed write is only logged.
                Realm.getDefaultInstance().executeTransactionAsync({ it.insertOrUpdate(row) },
                    { programListAdapter.notifyDataSetChanged() }, { Timber.e(it) })
            }
        }

        binding.btnFavorite.setOnClickListener {
            channelPlayViewModel.toggleFavorite()
            // Reads the view model again after the toggle, so the label follows the stored state.
            updateFavoriteButton()
        }

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab counts as the first.
                showTab(tab?.position ?: 0)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    private fun viewModelObserver() {
        channelPlayViewModel.loadingChannel.observe(viewLifecycleOwner) {
            // Shares the video view's loader with player buffering.
            showBufferLoader(it)
        }

        channelPlayViewModel.currentChannel.observe(viewLifecycleOwner) { channel ->
            onChannelLoaded(channel)
        }

        // An error comes after any channel its body carried, so the player is stopped here and
        // only the server's message is shown: nothing plays without a successful playback reply.
        channelPlayViewModel.apiError.observe(viewLifecycleOwner) { error ->
            binding?.videoView?.stop(true)
            showBlock(
                // Gson may leave the title null although it is declared non-null.
                error.title.takeUnless { it.isNullOrEmpty() } ?: getString(R.string.channel_play_error_title),
                error.message
            )
        }

        channelPlayViewModel.channelEpgList.observe(viewLifecycleOwner) { groups ->
            programGroups = groups
            // Tabs are rebuilt on each reply, so whichever of guide and recordings arrives second
            // completes the set.
            updateTabs()
        }

        channelPlayViewModel.channelRecordings.observe(viewLifecycleOwner) { list ->
            recordings = list
            binding?.recordingRecycleView?.withModels {
                // Ids join the index and the record id, so records with equal or null ids stay
                // distinct, e.g. recording-0-null and recording-1-null.
                list.forEachIndexed { index, record ->
                    ProgrammeRecordHorizontalHolderModel_()
                        .id("recording-$index-${record.id}")
                        .epgChannelProgramRecord(record)
                        .onBind { _, view, _ ->
                            view.binding.root.setOnClickListener {
                                // Opens the catch-up player for this record.
                                onChannelProgramRecordingClick(record)
                            }
                        }
                        .addTo(this)
                }
            }
            updateTabs()
        }
    }

    private fun onChannelLoaded(channel: EpgChannel) {
        (activity as? DashboardActivity)?.handleNavigation(channel.getLocalizedChannelName())
        // Info comes first, then playback, so the screen names the channel even when play() shows
        // a block.
        bindProgramInfo(channel)
        play(channel)

        // A refused channel comes with the server's error but no stream: it was not watched.
        if (!channel.channelUrl.isNullOrEmpty()) channelPlayViewModel.addToRecentPlayedChannel()
        updateFavoriteButton()
        // The fingerprint overlay learns of each new channel.
        fingerPrintView?.onChannelChanged(channel)

        // Guide and recordings of the previous channel are cleared before the new ones load.
        programGroups = listOf()
        recordings = listOf()
        programListAdapter.clear()
        binding?.recordingRecycleView?.clear()
        updateTabs()
        // Requested after the clear, so the clear cannot wipe its reply.
        channelPlayViewModel.getChannelEpg()
        // A null catchupTV counts as false, and no recordings are requested.
        if (channel.catchupTV == true) {
            channelPlayViewModel.getChannelRecording(channel.channelID)
        }
    }

    private fun play(channel: EpgChannel) {
        val videoView = binding?.videoView ?: return
        val url = channel.channelUrl
        if (url.isNullOrEmpty()) {
            // Stops whatever the previous channel was playing before showing the block.
            videoView.stop(true)
            showBlock(channel.getLocalizedChannelName(), getString(R.string.channel_play_no_stream))
            return
        }
        // Clears a block left by an earlier error or empty channel.
        videoView.hideBlockView()
        // A VAST ad is requested only when the channel placement has ads enabled.
        val adUrl = buildAdsConfiguration(adPlacementCodeChannel, scopePlatformOtt)?.adTagUri?.toString()
        // adUrl stays null when the placement yields no ad configuration.
        videoView.play(
            SecureMediaItem(
                url = url,
                mediaItem = ExoHelper().liveMediaItem(url),
                liveUrl = true,
                adUrl = adUrl
            )
        )
    }

    /**
     * Shows the programme on air, or the channel itself when the guide has nothing for now.
     */
    private fun bindProgramInfo(channel: EpgChannel) {
        val binding = binding ?: return
        val program = channel.currentProgram
        if (program != null) {
            binding.textProgramName.text = program.title
            binding.textProgramDuration.text = program.formattedProgrammeTime()
            // Falls back from subtitle to content; if both are null, the detail is left empty.
            binding.textProgramDetail.text = program.subTitle ?: program.content
        } else {
            binding.textProgramName.text = channel.getLocalizedChannelName()
            // A null channel number leaves the duration line empty.
            binding.textProgramDuration.text = channel.channelNo?.toString()
            binding.textProgramDetail.text = null
        }
        // Uses the programme icon first, else the channel's; the TV drawable shows while loading
        // and on failure.
        binding.ivProgramImageView.load(program?.icon ?: channel.channelIcon(context)) {
            error(R.drawable.ic_device_tv)
            placeholder(R.drawable.ic_device_tv)
        }
    }

    private fun updateFavoriteButton() {
        binding?.btnFavorite?.setText(
            if (channelPlayViewModel.isFavorite()) R.string.channel_play_favorite_remove
            else R.string.channel_play_favorite_add
        )
    }

    /**
     * One tab per guide group, then a recordings tab when the channel has recordings. The group
     * holding the programme on air is selected.
     */
    private fun updateTabs() {
        val tabLayout = binding?.tabLayout ?: return
        // Tabs are added unselected, so onTabSelected fires once, for the select() below, and not
        // while the list is built.
        tabLayout.removeAllTabs()
        programGroups.forEach { group ->
            tabLayout.addTab(tabLayout.newTab().setText(group.title), false)
        }
        // The recordings tab is added only when there are recordings, so it always comes last.
        if (recordings.isNotEmpty()) {
            tabLayout.addTab(tabLayout.newTab().setText(R.string.channel_play_tab_recordings), false)
        }
        tabLayout.visibility = if (tabLayout.tabCount > 0) View.VISIBLE else View.GONE
        // With no tabs, the guide list is shown empty: showTab(0) finds no group and no
        // recordings.
        if (tabLayout.tabCount == 0) {
            showTab(0)
            return
        }
        // Example: groups yesterday, today and tomorrow with the live programme in today select
        // index 1; with none live, the first tab is selected.
        val current = programGroups.indexOfFirst { group ->
            group.programs?.any { it.isCurrent() } == true
        }
        // The new tabs start unselected, so select() fires onTabSelected, which calls showTab.
        tabLayout.getTabAt(if (current >= 0) current else 0)?.select()
    }

    private fun showTab(position: Int) {
        val binding = binding ?: return
        // Example: two groups plus recordings put recordings at position 2; getOrNull(2) is null,
        // so the recordings list shows.
        val group = programGroups.getOrNull(position)
        // A position past the groups with no recordings falls back to an empty guide list.
        val showRecordings = group == null && recordings.isNotEmpty()
        binding.epgRecycleView.visibility = if (showRecordings) View.GONE else View.VISIBLE
        binding.recordingRecycleView.visibility = if (showRecordings) View.VISIBLE else View.GONE
        if (!showRecordings) {
            val programs = group?.programs ?: listOf()
            programListAdapter.setList(programs)
            programListAdapter.notifyDataSetChanged()
            val current = programs.indexOfFirst { it.isCurrent() }
            // Scrolls to the programme on air; with none on air, the position is kept.
            if (current >= 0) binding.epgRecycleView.scrollToPosition(current)
        }
    }

    /**
     * Public; also driven by the view model's loading flag and the player's state listener.
     */
    fun showBufferLoader(show: Boolean) {
        binding?.videoView?.loading(show)
    }

    private fun showBlock(title: String?, message: String?) {
        showBufferLoader(false)
        binding?.videoView?.showBlockView(BlockMessage(title = title, message = message))
    }

    /**
     * Zaps to the next channel, among the favourites when the screen was opened from them.
     */
    fun onNextCalled() {
        // A false result is answered with a toast; nothing else happens here.
        val found = if (args.isFavorites) channelPlayViewModel.loadNextFavoriteChannel()
        else channelPlayViewModel.loadNextChannel()
        if (!found) noChannelFound()
    }

    fun onPreviousCalled() {
        val found = if (args.isFavorites) channelPlayViewModel.loadPreviousFavoriteChannel()
        else channelPlayViewModel.loadPreviousChannel()
        if (!found) noChannelFound()
    }

    private fun noChannelFound() {
        context?.let {
            Toast.makeText(it, R.string.channel_play_no_channel, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Parses a JSON payload, or gives null when it is empty or not of the expected shape.
     */
    private fun <T> parse(json: String?, type: Class<T>): T? {
        // Null and empty input return null without a log entry.
        if (json.isNullOrEmpty()) return null
        return try {
            // Only JsonSyntaxException is caught; a payload of the wrong shape also raises it.
            Gson().fromJson(json, type)
        } catch (ex: JsonSyntaxException) {
            Timber.e(ex, "Unreadable MQTT payload")
            null
        }
    }

    //region MediaControllerListener
    override fun onNextPressed() {
        onNextCalled()
    }

    override fun onPreviousPressed() {
        onPreviousCalled()
    }

    override fun onFullscreenClick() {
        binding?.videoView?.fullscreen(activity)
    }

    /**
     * Steps through fill, fit and zoom.
     */
    override fun onScalePressed() {
        // Cycles fill to fit and fit to zoom; anything else, including a null engine, goes to
        // fill.
        val next = when (engine?.scaleMode) {
            "fill" -> "fit"
            "fit" -> "zoom"
            else -> "fill"
        }
        binding?.videoView?.setResizeMode(next)
    }

    override fun onControllerLocked(view: ImageButton, isLocked: Boolean) {
        // The lock button's selected state mirrors the lock.
        view.isSelected = isLocked
    }

    override fun onPlayClick() {
        // A plain resume, unlike the resume(true) in onResume.
        binding?.videoView?.resume()
    }

    override fun onPauseClick() {
        binding?.videoView?.pause()
    }
    //endregion

    override fun onChannelProgramRecordingClick(epgChannelProgramRecord: EpgChannelProgramRecord) {
        // Records without an id cannot be played.
        epgChannelProgramRecord.id?.let { programID ->
            val action = ChannelPlayFragmentDirections.actionChannelPlayFragmentToMediaPlayerActivity(
                PlaybackMode.CATCHUP_TV,
                null,
                programID,
                epgChannelProgramRecord.channelId ?: 0
            )
            // The action passes CATCHUP_TV, the record id, and the record's channel id, or 0 when
            // it has none.
            findNavController().navigate(action)
        }
    }
}
