/*
 * Runs the timed steps for FingerPrintView. Each Message carries its OperatorCommandMessage under
 * "msg", and its what code picks the step. The view is held weakly, so pending messages do not
 * keep it alive; once the view is collected, they are ignored.
 */
package com.syveria.android.sdk.views

import android.os.Build
import android.os.Handler
import android.os.Message
import com.syveria.android.sdk.api.model.OperatorCommandMessage
import java.lang.ref.WeakReference

internal class FingerPrintViewHandler(reference: FingerPrintView) :
    Handler() {
    var weakReference = WeakReference(reference)
    override fun handleMessage(msg: Message) {
        val fingerprintView = weakReference.get() ?: return
        val operatorCommandMessage: OperatorCommandMessage? =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                msg.data.getParcelable("msg", OperatorCommandMessage::class.java)
            else
                msg.data.getParcelable<OperatorCommandMessage>("msg")
        when (msg.what) {
            // An "on" code ends the display phase and hides the message; an "off" code ends the
            // hidden phase and shows it again.
            2000, 1000 -> {
                fingerprintView.startFingerPrintOffDuration(operatorCommandMessage)
                return
            }
            2001, 1001 -> {
                fingerprintView.showOperatorMessage(false, operatorCommandMessage)
                return
            }
        }
    }
}
