// Stand-in for quickie's QRScannerActivity: there is no camera to scan with, so it ends at once,
// reporting a missing camera permission or, with the permission, an error.
package io.github.g00fy2.quickie

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle

class QRScannerActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only checks the permission, where quickie asks the user for it when it is missing.
        if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            setResult(RESULT_MISSING_PERMISSION)
        } else {
            setResult(RESULT_ERROR, Intent().putExtra(EXTRA_RESULT_EXCEPTION, IllegalStateException("No camera available")))
        }
        finish()
    }

    companion object {
        const val EXTRA_RESULT_VALUE = "quickie-value"
        const val EXTRA_RESULT_EXCEPTION = "quickie-exception"
        const val RESULT_MISSING_PERMISSION = Activity.RESULT_FIRST_USER + 1
        const val RESULT_ERROR = Activity.RESULT_FIRST_USER + 2
    }
}
