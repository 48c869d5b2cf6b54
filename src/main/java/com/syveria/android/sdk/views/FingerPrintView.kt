/*
 * Shows operator overlay messages on top of the player: a fingerprint label, a fixed OSD text and
 * a scrolling ticker. Each command enters through onOperatorCommandReceived. Dismiss commands are
 * handled first. Other commands are styled, positioned and recorded in messages by
 * buildOperatorMessage. Fingerprint and OSD text then cycle between shown and hidden through
 * FingerPrintViewHandler: showOperatorMessage posts an "on" id, the handler calls
 * startFingerPrintOffDuration, which posts an "off" id, and that id leads back to
 * showOperatorMessage until repeatCount runs out. The ticker times itself. The latest message is
 * stored as JSON with an absolute turn-off time, so restoreOperatorMessage can resume it.
 */
package com.syveria.android.sdk.views

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.gson.Gson
import com.syveria.android.sdk.AuthManager
import com.syveria.android.sdk.R
import com.syveria.android.sdk.StoreKey
import com.syveria.android.sdk.api.model.ApiError
import com.syveria.android.sdk.api.model.AuthUser
import com.syveria.android.sdk.api.model.EpgChannel
import com.syveria.android.sdk.api.model.OperatorCommandMessage
import com.syveria.android.sdk.databinding.FingerPrintViewBinding
import com.syveria.android.sdk.extentions.hide
import com.syveria.android.sdk.extentions.show
import com.syveria.android.sdk.listeners.SecureCallBack
import kotlin.random.Random
import timber.log.Timber

class FingerPrintView(
    context: Context,
    attrs: AttributeSet?, defStyleAttr: Int
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated with attachToRoot true, so the layout's children become children of this
     * ConstraintLayout.
     */
    private val binding = FingerPrintViewBinding.inflate(LayoutInflater.from(context), this, true)
    //region Properties*
    private val messages = mutableListOf<OperatorCommandMessage>()
    /**
     * Null until initFingerPrint runs. Every scheduling call uses ?., so before that no timed hide
     * or reshow happens.
     */
    private var fingerPrintViewHandler: FingerPrintViewHandler? = null
    private var authUser: AuthUser? = null
    private val animated = false
    /**
     * These what codes must match the literal values the handler switches on
     * (1000/1001/2000/2001).
     */
    private val fingerPrintOn = 1000
    private val fingerPrintOff = 1001
    private val osdTextOn = 2000
    private val osdTextOff = 2001
    /**
     * Maps a command and phase to a handler what code, for example OSDTEXT with isOn true gives
     * 2000. Any other command, OSDSCROLL included, maps to 0.
     */
    private fun handlerId(msg: OperatorCommandMessage?, isOn: Boolean): Int =
        if (msg?.command == "OSDTEXT") {
            if (isOn) osdTextOn else osdTextOff
        } else if (msg?.command == "FINGERPRINT") {
            if (isOn) fingerPrintOn else fingerPrintOff
        } else {
            0
        }
    //endregion

    init {
        initView(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0) {
        initView(context, attrs)
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
    }

    /**
     * Must be called before messages arrive, because it creates the handler and loads the username
     * shown by default.
     */
    fun initFingerPrint() {
        authUser = AuthManager.getAuthUser()
        binding.textFingerPrint.text = authUser?.username
        fingerPrintViewHandler = FingerPrintViewHandler(this)
    }

    /**
     * Null means no channel is known, and each visibility check treats that as matching every
     * channel.
     */
    private var tempChannelNo: Int? = null
    /**
     * Only messages tied to a channel are toggled. For example, a message for channel 5 is hidden
     * on a switch to channel 7 and shown again on a switch back to 5.
     */
    fun onChannelChanged(epgChannel: EpgChannel?) {
        Timber.v("FingerPrint onChannelChanged")
        tempChannelNo = epgChannel?.channelNo
        for (message in messages) {
            if (message.channelNo != null)
                toggleViewVisibility(
                    tempChannelNo == null || message.channelNo == tempChannelNo,
                    message
                )
        }
    }

    /**
     * Turns the remaining time into whole cycles. For example, with the turn-off 25000 ms ahead, a
     * display of 4000 and an off time of 1000, repeatCount becomes 5. If that time is missing or
     * already passed, nothing is shown.
     */
    fun restoreOperatorMessage(message: OperatorCommandMessage) {
        val currentTime = System.currentTimeMillis()
        val restoreTime =
            (message.messageTurnOffMilliSeconds ?: currentTime) - currentTime
        if (restoreTime > 0) {
            val durationCount = restoreTime / (message.timingDisplayDuration + message.timingDurationOff)
            if (durationCount > 0) {
                message.repeatCount = durationCount.toInt()
                onOperatorCommandReceived(message)
            }
        }
        StoreKey.OPERATOR_COMMAND_MESSAGE.removeStoreKey()
    }

    fun onOperatorCommandReceived(message: OperatorCommandMessage) {
        Timber.v("FingerPrint Received")
        if (onDismissCommand(message))
            return
        buildOperatorMessage(message)
    }

    private fun buildOperatorMessage(message: OperatorCommandMessage) {
        // Only domain "ALL" is handled; any other message returns here and never reaches messages.
        if (message.domain != "ALL") return
        when (message.command) {
            "FINGERPRINT" -> {
                // MAC_ID shows the stored ethernet MAC address; any other content shows the
                // username.
                if (message.contentMessage == "MAC_ID") {
                    binding.textFingerPrint.text =
                        StoreKey.SYVERIA_ETH_MAC_ADDRESS.asString()
                } else {
                    binding.textFingerPrint.text = authUser?.username
                }
                binding.textFingerPrint.setPadding(
                    resources.getDimension(R.dimen.dimen6dp).toInt(),
                    resources.getDimension(R.dimen.dimen3dp).toInt(),
                    resources.getDimension(R.dimen.dimen6dp).toInt(),
                    resources.getDimension(R.dimen.dimen3dp).toInt()
                )
                // WRAP_CONTENT with a single line keeps the label a compact badge wherever its
                // guidelines place it.
                binding.textFingerPrint.layoutParams.width = LayoutParams.WRAP_CONTENT
                binding.textFingerPrint.maxLines = 1
                setTextPosition(message)
                setTextStyle(binding.textFingerPrint, message)
                showOperatorMessage(message = message)
            }
            "OSDSCROLL" -> {
                // When a device list is present and the username is not in it, the message is
                // dropped before it is recorded.
                if (message.stbDevices != null) {
                    if (message.stbDevices?.contains(authUser?.username) == false) {
                        return
                    }
                }
                setTextPosition(message)
                setTextStyle(binding.newsTicketView.textView(), message)
                val size = operatorTextSize(message)
                val face = operatorTextFace(message)
                // With PREFIX, the padded text is replaced by the MAC address or the username
                // followed by the text.
                var text = "    ${message.text}    "
                if (message.fpPosition == "PREFIX") {
                    text = if (message.contentMessage == "MAC_ID")
                        "  ${StoreKey.SYVERIA_ETH_MAC_ADDRESS.asString()} - ${message.text}"
                    else
                        "  ${authUser?.username} - ${message.text}"
                }
                binding.newsTicketView.setScrollMessage(text)
                binding.newsTicketView.setPaintBuilder(size, face)
                binding.newsTicketView.setOffTime(message.timingDurationOff)
                binding.newsTicketView.setBackgroundColor(
                    Color.parseColor(operatorColorCode(message.colorBackgroundId))
                )
                binding.newsTicketView.setTextColor(
                    Color.parseColor(operatorColorCode(message.colorForegroundId))
                )
                message.scrollRate?.let {
                    binding.newsTicketView.setScrollSpeed(it)
                }
                // The ticker reports completion through onSuccess, which releases the message;
                // this path replaces the handler cycle for scrolling text.
                binding.newsTicketView.callback(object : SecureCallBack<OperatorCommandMessage> {
                    override fun onFail(error: ApiError?) {
                        Timber.v("message failed.")
                    }

                    override fun onSuccess(t: OperatorCommandMessage?) {
                        Timber.v("message finished.")
                        operatorMessageReleased(message)
                    }
                })
                // run takes the total number of passes, so repeatCount counts extra passes after
                // the first.
                binding.newsTicketView.run(message.repeatCount + 1)
                if (message.channelNo != null) {
                    if (tempChannelNo == null || message.channelNo == tempChannelNo)
                        binding.newsTicketView.visibility = VISIBLE
                    else
                        binding.newsTicketView.visibility = INVISIBLE
                }
                // Turn-off time for restore. For example, display 4000, off 1000 and repeatCount 3
                // give 15000 ms from now.
                val l =
                    (message.timingDisplayDuration + message.timingDurationOff) * message.repeatCount
                message.messageTurnOffMilliSeconds = System.currentTimeMillis() + l

                val json = Gson().toJson(message)
                StoreKey.OPERATOR_COMMAND_MESSAGE.putString(json.toString())
            }
            "OSDTEXT" -> {
                binding.textOsdMessage.text = message.text
                setTextStyle(binding.textOsdMessage, message)
                showOperatorMessage(message = message)
            }
        }
        // Any domain "ALL" message that was not dropped earlier is recorded, even if its command
        // matched no branch.
        messages.add(message)
    }

    /**
     * True while any active message has mode FORCE.
     */
    fun isFingerLocked(): Boolean = messages.any { it.mode == "FORCE" }

    /**
     * firstTime is true only on the first show from buildOperatorMessage. The handler passes false
     * on reshows, so the stored turn-off time is not pushed forward.
     */
    internal fun showOperatorMessage(firstTime: Boolean = true, message: OperatorCommandMessage?) {
        if (firstTime && message != null) {
            //saving the latest message
            val l =
                (message.timingDisplayDuration + message.timingDurationOff) * message.repeatCount
            message.messageTurnOffMilliSeconds = System.currentTimeMillis() + l

            val json = Gson().toJson(message)
            StoreKey.OPERATOR_COMMAND_MESSAGE.putString(json.toString())
        }
        // channelNo takes precedence over stbDevices. On a mismatch the view is left as it is, but
        // the timer below is still scheduled.
        if (message?.channelNo != null) {
            Timber.v("FP ChannelNo. ==> ${message?.channelNo} and PlayingChannel No. ==> $tempChannelNo")
            if (tempChannelNo == null || message?.channelNo == tempChannelNo)
                toggleViewVisibility(true, message)
        } else if (message?.stbDevices != null) {
            if (message.stbDevices?.contains(authUser?.username) == true) {
                toggleViewVisibility(true, message)
            }
        } else {
            toggleViewVisibility(true, message)
        }
        // Scrolling text is timed by the ticker, so no handler message is posted for it.
        if (message?.command != "OSDSCROLL") {
            // Random fingerprints jump to a new spot, at 10 to 89 percent on each axis, on every
            // reshow but not on the first show.
            if (message?.command == "FINGERPRINT" && message.type == "random" && !firstTime) {
                message.xStartPosition = Random.nextInt(10, 90).toFloat()
                message.yStartPosition = Random.nextInt(10, 90).toFloat()
                setTextPosition(message)
            }
            // The "on" id fires after the display duration, and the handler then hides the
            // message.
            val startDelay = message?.timingDisplayDuration?.toLong() ?: 0L
            val handlerMessage = Message()
            handlerMessage.what = handlerId(message, true)
            val bundle = Bundle()
            bundle.putParcelable("msg", message)
            handlerMessage.data = bundle
            fingerPrintViewHandler?.sendMessageDelayed(handlerMessage, startDelay)
        }
    }

    /**
     * Hides the message, then either schedules the reshow after the off duration or releases the
     * message. For example, repeatCount 2 yields three shows before release.
     */
    internal fun startFingerPrintOffDuration(message: OperatorCommandMessage?) {
        if (message != null) {
            toggleViewVisibility(false, message)
            if (message.repeatCount > 0) {
                message.repeatCount--
                val endDelay = message.timingDurationOff.toLong()
                val handlerMessage = Message()
                handlerMessage.what = handlerId(message, false)
                val bundle = Bundle()
                bundle.putParcelable("msg", message)
                handlerMessage.data = bundle
                fingerPrintViewHandler?.sendMessageDelayed(
                    handlerMessage,
                    endDelay
                )
            } else {
                operatorMessageReleased(message)
            }
        }
    }

    /**
     * Any command other than OSDSCROLL or OSDTEXT, or a null message, targets the fingerprint
     * label. OSD text hides with GONE, while the ticker hides with INVISIBLE and keeps its space.
     */
    private fun toggleViewVisibility(visible: Boolean, msg: OperatorCommandMessage?) {
        val tag = msg?.command
        if (visible) {
            if (tag == "OSDSCROLL")
                binding.newsTicketView.visibility = VISIBLE
            else if (tag == "OSDTEXT")
                binding.textOsdMessage.visibility = VISIBLE
            else
                binding.textFingerPrint.show(animated)
        } else {
            if (tag == "OSDSCROLL")
                binding.newsTicketView.visibility = INVISIBLE
            else if (tag == "OSDTEXT")
                binding.textOsdMessage.visibility = GONE
            else
                binding.textFingerPrint.hide(animated)
        }
    }

    /**
     * Returns true for the three _OFF commands so they are never built or recorded.
     * FINGERPRINT_OFF cancels every pending handler message, OSD text timers included. The other
     * two leave their entries in messages.
     */
    private fun onDismissCommand(message: OperatorCommandMessage): Boolean {
        when (message.command) {
            "FINGERPRINT_OFF" -> {
                fingerPrintViewHandler?.removeCallbacksAndMessages(null)
                binding.textFingerPrint.hide(animated)
                messages.removeAll { it.command == "FINGERPRINT" }
                return true
            }
            "OSDSCROLL_OFF" -> {
                binding.newsTicketView.stop()
                binding.newsTicketView.visibility = INVISIBLE
                return true
            }
            "OSDTEXT_OFF" -> {
                binding.textOsdMessage.visibility = GONE
                return true
            }
        }
        return false
    }

    /**
     * Cancels pending ids for this command type, which also affects other messages with that
     * command. Matches are collected first so messages is not modified while it is being iterated.
     */
    private fun operatorMessageReleased(message: OperatorCommandMessage) {
        Timber.v("Operator message released.")
        //cancelling hide call
        fingerPrintViewHandler?.removeMessages(
            handlerId(message, true)
        )
        fingerPrintViewHandler?.removeMessages(handlerId(message, false))
        toggleViewVisibility(false, message)

        //removing msg if message dismissed
        val r = arrayListOf<OperatorCommandMessage>()
        for (op in messages) {
            if (op.emmId == message.emmId)
                r.add(op)
        }
        for (op in r) {
            messages.remove(op)
        }
    }

    /**
     * Coordinates are percentages, with y measured from the bottom, so y 20 puts the guideline at
     * 0.8. A missing coordinate centres that axis at 0.5. Pending timers for this command type are
     * cancelled first.
     */
    private fun setTextPosition(message: OperatorCommandMessage) {
        //removing same id and as per current command
        fingerPrintViewHandler?.removeMessages(handlerId(message, true))
        fingerPrintViewHandler?.removeMessages(handlerId(message, false))
        val finger = message.command == "FINGERPRINT"
        if (finger) {
            if (message.xStartPosition != null)
                message.xStartPosition?.let { binding.fpLeftGuideLine.setGuidelinePercent(it/100) }
            else
                binding.fpLeftGuideLine.setGuidelinePercent(0.5f)
            if (message.yStartPosition != null)
                message.yStartPosition?.let { binding.fpBottomGuideLine.setGuidelinePercent(1 - it/100) }
            else
                binding.fpBottomGuideLine.setGuidelinePercent(0.5f)

        } else if (message.command == "OSDSCROLL") {
            if (message.xStartPosition != null)
                message.xStartPosition?.let { binding.scrollOsdLeftGuideline.setGuidelinePercent(it/100) }
            else
                binding.scrollOsdLeftGuideline.setGuidelinePercent(0.5f)
            if (message.yStartPosition != null)
                message.yStartPosition?.let { binding.scrollOsdBottomGuideline.setGuidelinePercent(1 - it/100) }
            else
                binding.scrollOsdBottomGuideline.setGuidelinePercent(0.5f)
        }
    }

    /**
     * Color.parseColor throws IllegalArgumentException if the resolved code is not a parseable
     * colour. Alpha changes only when transparency is given.
     */
    private fun setTextStyle(textView: TextView?, message: OperatorCommandMessage) {
        textView?.setTextColor(
            Color.parseColor(
                operatorColorCode(
                    message.colorForegroundId
                )
            )
        )
        textView?.setBackgroundColor(
            Color.parseColor(
                operatorColorCode(
                    message.colorBackgroundId
                )
            )
        )
        textView?.typeface = operatorTextFace(message)
        textView?.textSize = operatorTextSize(message)
        message.transparency?.let { textView?.alpha = it }
    }

    /**
     * Cancels all pending steps and forgets every message, but leaves current view visibility and
     * the ticker untouched.
     */
    fun release() {
        fingerPrintViewHandler?.removeCallbacksAndMessages(null)
        messages.clear()
    }
}
