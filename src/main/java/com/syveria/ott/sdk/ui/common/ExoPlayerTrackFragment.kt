/*
 * Bottom-sheet track picker for a player. Its three tabs (quality, audio language, subtitles) each
 * rebuild a container of text rows from the player's tracks, and tapping a row selects that track
 * on the player and closes the sheet. The caller sets exoPlayer before showing the sheet, and only
 * a SecurePlayer yields tracks. The binding lives from onCreateView to onDestroyView, and every
 * view access goes through the nullable _binding, so calls outside that span do nothing. Video
 * tracks load once the fragment resumes, and later loads run on tab selection.
 */
package com.syveria.ott.sdk.ui.common

import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.google.android.exoplayer2.Format
import com.google.android.material.tabs.TabLayout
import com.syveria.android.sdk.engine.PlayerEngine
import com.syveria.android.sdk.engine.exo.SecurePlayer
import com.syveria.android.sdk.enums.VideoResolution
import com.syveria.ott.sdk.databinding.ExoTrackSelectorFragmentBinding
import com.syveria.ott.sdk.databinding.ViewTextviewBinding

class ExoPlayerTrackFragment : BaseBottomSheetDialog() {

    /**
     * Checked with as? SecurePlayer on every load and every click, so a null or other engine gives
     * no rows and clicks do nothing.
     */
    var exoPlayer: PlayerEngine? = null
    var minVideoResolution: VideoResolution? = null
    var maxVideoResolution: VideoResolution? = null

    private var _binding: ExoTrackSelectorFragmentBinding? = null

    private val QUALITY_144 = 144
    private val QUALITY_240 = 240
    private val QUALITY_360 = 360
    private val QUALITY_480 = 480
    private val QUALITY_720 = 720
    private val QUALITY_1080 = 1080


    private val qualityInfo by lazy {
        var result = SparseArray<String>()
        result.put(QUALITY_144, "144p")
        result.put(QUALITY_240, "240p")
        result.put(QUALITY_360, "360p")
        result.put(QUALITY_480, "480p")
        result.put(QUALITY_720, "720p")
        result.put(QUALITY_1080, "1080p")

        return@lazy result
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = ExoTrackSelectorFragmentBinding.inflate(inflater, container, false)
        return _binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The selection listener compares tags, not titles, so a changed tag must be changed here
        // and in the listener together.
        _binding?.tabLayout?.newTab()
            ?.setText("Quality")?.setTag("video-tracks")?.let {
            _binding?.tabLayout?.addTab(it)
        }

        _binding?.tabLayout?.newTab()
            ?.setText("Audio Language")?.setTag("audio-track")?.let {
            _binding?.tabLayout?.addTab(it)
        }

        _binding?.tabLayout?.newTab()
            ?.setText("SubTitle Track")?.setTag("subtitle-track")?.let {
            _binding?.tabLayout?.addTab(it)
        }

        _binding?.tabLayout?.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val tag = tab?.tag
                if (tag == "video-tracks") {
                    loadVideoTracks()
                } else if (tag == "audio-track") {
                    loadAudioTracks()
                } else if (tag == "subtitle-track") {
                    loadSubtitleTracks()
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }


        })

        // TabLayout selects the first tab as it is added, before the listener is attached, so no
        // callback loads the Quality list; this fills it once the fragment reaches the resumed
        // state.
        lifecycleScope.launchWhenResumed {
            loadVideoTracks()
        }

    }


    private fun loadVideoTracks() {

        // Cleared first so that switching tabs replaces the rows instead of appending to them.
        _binding?.container?.removeAllViews()

        val tracks = (exoPlayer as? SecurePlayer)?.getVideoTracks()
        tracks?.let { videoTracks ->
            val titles = videoTracks.map {
                findVideoTrackName(it)
            }

            titles.forEachIndexed { index, s ->
                val binding = ViewTextviewBinding.inflate(layoutInflater, null, false)
                binding.textTitle.setText(s)

                // The index passed is the track's position in the getVideoTracks list, which
                // matches the row order.
                binding.textTitle.setOnClickListener {
                    (exoPlayer as? SecurePlayer)?.selectVideoTrack(
                        videoTracks[index].id, index
                    )

                    dismiss()
                }
                _binding?.container?.addView(binding.root)
            }
        }
    }

    /**
     * Rebuilt on each call, which happens once per audio track; language codes not listed here
     * fall back to the track label.
     */
    private fun languages(): Map<String, String> {
        return mapOf(
            "da" to "Dansk",
            "de" to "Deutsch",
            "el" to "Greek",
            "es" to "Español",
            "pt" to "Português",
            "zh" to "Chinese",
            "en" to "English",
            "hi" to "Hindi",
            "fr" to "French",
            "ta" to "Tamil",
            "te" to "Telugu"
        )

    }

    private fun findVideoTrackName(videoTrack: Format): String {

        // Only the height is used, so a 1280x720 track reads 720p and tracks of equal height get
        // identical rows.
        return "${videoTrack.height}p"
    }

    private fun getDistance(a: Int, b: Int): Int {
        return kotlin.math.abs(a - b)
    }

    private fun loadAudioTracks() {

        _binding?.container?.removeAllViews()

        val tracks = (exoPlayer as? SecurePlayer)?.getAudioTracks()
        tracks?.let { sTracks ->
            val titles = sTracks.mapIndexed { index, s ->
                languages().getOrElse(s.language ?: "", { s.label ?: "Track ${index + 1}" })
            }

            titles.forEachIndexed { index, s ->
                val binding = ViewTextviewBinding.inflate(layoutInflater, null, false)
                binding.textTitle.setText(s)

                binding.textTitle.setOnClickListener {
                    (exoPlayer as? SecurePlayer)?.selectAudioTrack(sTracks[index].id)

                    dismiss()
                }

                _binding?.container?.addView(binding.root)
            }
        }
    }

    private fun loadSubtitleTracks() {

        _binding?.container?.removeAllViews()

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the fragment holds no views after they are destroyed; any later load then
        // finds no container.
        _binding = null
    }

}
