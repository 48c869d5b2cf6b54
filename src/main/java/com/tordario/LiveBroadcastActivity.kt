package com.tordario

import android.content.Context
import android.graphics.ImageFormat
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Bundle
import android.widget.ArrayAdapter
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.syveria.ott.sdk.BaseActivity
import com.tordario.databinding.LayoutCameraResolutionsBinding
import com.tordario.databinding.LiveBroadcasterActivityBinding
import timber.log.Timber

/**
 * Camera live broadcast to the "streamUrl" extra (stream URL plus key), started by
 * ConfigApplication.handleCameraLiveStreamCallback. The app carries no camera encoder, so the
 * controls keep their settings and going live reports that broadcasting is not available.
 */
class LiveBroadcastActivity : BaseActivity() {

    private lateinit var binding: LiveBroadcasterActivityBinding
    private var streamUrl: String? = null
    private var isMuted = false
    private var useFrontCamera = false
    private var resolution: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        streamUrl = intent.getStringExtra("streamUrl")
        // Without a stream target there is nothing to broadcast to.
        if (streamUrl.isNullOrEmpty()) {
            finish()
            return
        }
        binding = LiveBroadcasterActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.streamLiveStatus.setText(R.string.start_broadcast_offline)

        binding.toggleBroadcasting.setOnClickListener {
            Timber.v("broadcast to stream target requested")
            binding.streamLiveStatus.setText(R.string.start_broadcast_unavailable)
        }

        binding.micMuteButton.setOnClickListener {
            isMuted = !isMuted
            binding.micMuteButton.setText(if (isMuted) R.string.start_broadcast_unmute else R.string.start_broadcast_mute)
        }

        binding.changeCameraButton.setOnClickListener {
            useFrontCamera = !useFrontCamera
        }

        binding.settingsButton.setOnClickListener { showResolutions() }
    }

    /**
     * Lists the output sizes of the chosen camera; picking one keeps it for the broadcast.
     */
    private fun showResolutions() {
        val sizes = cameraResolutions()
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

    private fun cameraResolutions(): List<String> {
        val manager = getSystemService(Context.CAMERA_SERVICE) as? CameraManager ?: return emptyList()
        return try {
            val facing = if (useFrontCamera) CameraCharacteristics.LENS_FACING_FRONT else CameraCharacteristics.LENS_FACING_BACK
            val cameraId = manager.cameraIdList.firstOrNull {
                manager.getCameraCharacteristics(it).get(CameraCharacteristics.LENS_FACING) == facing
            } ?: manager.cameraIdList.firstOrNull() ?: return emptyList()
            manager.getCameraCharacteristics(cameraId)
                .get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
                ?.getOutputSizes(ImageFormat.YUV_420_888)
                ?.map { "${it.width}x${it.height}" }
                ?: emptyList()
        } catch (e: Exception) {
            Timber.e(e)
            emptyList()
        }
    }
}
