// Stand-in for a camera live broadcaster (capture from the camera into a preview, encode, publish to
// a stream URL): that stack is a device. It finds the camera through CameraManager and keeps the
// settings it is given, but has no encoder, so it publishes nothing and never reports being live.
package livebroadcast

import android.content.Context
import android.graphics.ImageFormat
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.net.Uri
import android.opengl.GLSurfaceView

class CameraBroadcaster(context: Context, val preview: GLSurfaceView) {
    private val cameras = context.getSystemService(Context.CAMERA_SERVICE) as? CameraManager

    var isMuted = false
        private set
    var isFrontCamera = false
        private set
    var isLive = false
        private set

    fun setMuted(muted: Boolean) { isMuted = muted }

    fun switchCamera() { isFrontCamera = !isFrontCamera }

    /** The chosen camera's output sizes as "WIDTHxHEIGHT"; empty without a camera. */
    fun resolutions(): List<String> {
        val id = camera() ?: return emptyList()
        return cameras!!.getCameraCharacteristics(id).get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
            ?.getOutputSizes(ImageFormat.YUV_420_888)?.map { "${it.width}x${it.height}" } ?: emptyList()
    }

    /** Asks to publish the preview's camera at [resolution] (or the camera's own) to [url]; answers what came of it. */
    fun start(url: String, resolution: String?): String {
        val target = Uri.parse(url).authority ?: url
        val id = camera() ?: return "No camera on this device: nothing is published to $target."
        return "Camera $id${resolution?.let { " at $it" } ?: ""} found, but no encoder here publishes to $target: not live."
    }

    fun stop() { isLive = false }

    /** The first camera facing the chosen way, else the first camera there is. */
    private fun camera(): String? {
        val ids = cameras?.cameraIdList ?: return null
        val facing = if (isFrontCamera) CameraCharacteristics.LENS_FACING_FRONT else CameraCharacteristics.LENS_FACING_BACK
        return ids.firstOrNull { cameras.getCameraCharacteristics(it).get(CameraCharacteristics.LENS_FACING) == facing } ?: ids.firstOrNull()
    }
}
