// Stand-in for quickie (io.github.g00fy2.quickie, QR scanner; the served AAR needs CameraX and ML Kit
// natives): the results a scan can end with.
package io.github.g00fy2.quickie

import io.github.g00fy2.quickie.content.QRContent

sealed class QRResult {
    data class QRSuccess(val content: QRContent) : QRResult()
    object QRUserCanceled : QRResult()
    object QRMissingPermission : QRResult()
    data class QRError(val exception: Exception) : QRResult()
}
