/*
 * Drives a CameraBroadcaster from four buttons. One starts or stops the broadcast, choosing by
 * whether the broadcaster reports itself live. The others flip the microphone mute, switch camera
 * and open a list of output sizes. The size picked in that list is kept in a field and read only
 * when the next broadcast starts, so picking one leaves a running stream as it is. Destroying the
 * activity stops any broadcast.
 */
package com.tordario

import android.os.Bundle
import android.widget.ArrayAdapter
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.syveria.ott.sdk.BaseActivity
import com.tordario.databinding.LayoutCameraResolutionsBinding
import com.tordario.databinding.LiveBroadcasterActivityBinding
import livebroadcast.CameraBroadcaster

/**
 * Camera live broadcast to the "streamUrl" extra (stream URL plus key), started by
 * ConfigApplication.handleCameraLiveStreamCallback. The broadcaster gets the camera preview, the
 * URL and the chosen settings, and its answer is shown in the status line.
 */
class LiveBroadcastActivity : BaseActivity() {

    private lateinit var binding: LiveBroadcasterActivityBinding
    private lateinit var broadcaster: CameraBroadcaster
    private var streamUrl: String? = null
    private var resolution: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The extra is read before any layout is inflated, so an activity started without it
        // closes without showing anything.
        streamUrl = intent.getStringExtra("streamUrl")
        // Without a stream target there is nothing to broadcast to.
        if (streamUrl.isNullOrEmpty()) {
            finish()
            return
        }
        binding = LiveBroadcasterActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        broadcaster = CameraBroadcaster(this, binding.cameraPreviewSurfaceView)

        binding.streamLiveStatus.setText(R.string.start_broadcast_offline)

        binding.toggleBroadcasting.setOnClickListener {
            if (broadcaster.isLive) {
                broadcaster.stop()
                binding.streamLiveStatus.setText(R.string.start_broadcast_offline)
            } else {
                // start gets a null resolution until one is picked in the dialog, and the text it
                // returns replaces the status line. The double bang holds because onCreate
                // returned early on a null or empty URL.
                binding.streamLiveStatus.text = broadcaster.start(streamUrl!!, resolution)
            }
        }

        binding.micMuteButton.setOnClickListener {
            broadcaster.setMuted(!broadcaster.isMuted)
            // The label is chosen from the state read back after setMuted, so it names the action
            // the next tap performs.
            binding.micMuteButton.setText(if (broadcaster.isMuted) R.string.start_broadcast_unmute else R.string.start_broadcast_mute)
        }

        binding.changeCameraButton.setOnClickListener { broadcaster.switchCamera() }

        binding.settingsButton.setOnClickListener { showResolutions() }
    }

    override fun onDestroy() {
        super.onDestroy()
        // onCreate can finish before the broadcaster is built, so the lateinit check avoids
        // touching it then.
        if (::broadcaster.isInitialized) broadcaster.stop()
    }

    /**
     * Lists the output sizes of the chosen camera; picking one keeps it for the broadcast.
     */
    private fun showResolutions() {
        val sizes = broadcaster.resolutions()
        if (sizes.isEmpty()) {
            binding.streamLiveStatus.setText(R.string.start_broadcast_no_camera)
            return
        }
        val dialogBinding = LayoutCameraResolutionsBinding.inflate(layoutInflater)
        dialogBinding.cameraResolutionsListview.adapter =
            ArrayAdapter(this, android.R.layout.simple_list_item_1, sizes)
        val dialog = MaterialAlertDialogBuilder(this)
            .setTitle(R.string.start_broadcast_settings)
            .setView(dialogBinding.root)
            .create()
        dialogBinding.cameraResolutionsListview.setOnItemClickListener { _, _, position, _ ->
            resolution = sizes[position]
            dialog.dismiss()
        }
        dialog.show()
    }
}
