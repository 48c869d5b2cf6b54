package com.syveria.android.sdk.api.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Operator fingerprint / on-screen-display command (FINGERPRINT, OSDTEXT, OSDSCROLL and their
 * *_OFF forms). Read and stored with Gson under the field names, and passed through a Bundle to
 * the FingerPrintView handler. Durations are in milliseconds; positions are percentages.
 */
@Parcelize
class OperatorCommandMessage(
    var command: String? = null,
    var domain: String? = null,
    var mode: String? = null,
    var type: String? = null,
    var text: String? = null,
    var contentMessage: String? = null,
    var fpPosition: String? = null,
    var channelNo: Int? = null,
    var stbDevices: List<String>? = null,
    var emmId: String? = null,
    var timingDisplayDuration: Int = 0,
    var timingDurationOff: Int = 0,
    var repeatCount: Int = 0,
    var messageTurnOffMilliSeconds: Long? = null,
    var scrollRate: Int? = null,
    var colorForegroundId: Int = 0,
    var colorBackgroundId: Int = 0,
    var fontId: Int? = null,
    var fontSize: Int? = null,
    var transparency: Float? = null,
    var xStartPosition: Float? = null,
    var yStartPosition: Float? = null
) : Parcelable
