// Stand-in for quickie's ScanQRCode contract. The camera is a device that is not here: the scanner
// activity asks for the camera permission's state and ends without a code.
package io.github.g00fy2.quickie

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import io.github.g00fy2.quickie.content.QRContent

class ScanQRCode : ActivityResultContract<Nothing?, QRResult>() {

    override fun createIntent(context: Context, input: Nothing?): Intent =
        Intent(context, QRScannerActivity::class.java)

    override fun parseResult(resultCode: Int, intent: Intent?): QRResult = when (resultCode) {
        // Always Plain with the raw text, where quickie gives a typed content, such as a URL or a
        // Wi-Fi entry, when the code holds one.
        Activity.RESULT_OK -> QRResult.QRSuccess(QRContent.Plain(intent?.getStringExtra(QRScannerActivity.EXTRA_RESULT_VALUE)))
        Activity.RESULT_CANCELED -> QRResult.QRUserCanceled
        QRScannerActivity.RESULT_MISSING_PERMISSION -> QRResult.QRMissingPermission
        else -> QRResult.QRError(
            (intent?.getSerializableExtra(QRScannerActivity.EXTRA_RESULT_EXCEPTION) as? Exception)
                ?: IllegalStateException("QR scan failed")
        )
    }
}
