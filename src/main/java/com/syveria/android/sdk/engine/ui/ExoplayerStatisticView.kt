/*
 * Shows live ExoPlayer playback statistics in a RelativeLayout that registers as an
 * AnalyticsListener and turns player callbacks into text fields and three scrolling line charts.
 * initExoStats must run first: it sets up the main-thread handler, gives each chart an empty
 * LineData and writes the device description. After that, each bandwidth estimate callback feeds
 * connection speed, buffered duration and bytes loaded into the charts. Frame drops, video size,
 * audio and video formats, audio codec errors and the media URI update text views directly.
 * release sets a flag that stops the buffer and network updates and clears all three charts.
 */
package com.syveria.android.sdk.engine.ui

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.utils.ColorTemplate
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation
import com.google.android.exoplayer2.video.VideoSize
import com.syveria.android.sdk.databinding.ExoplayerStatsBinding
import com.syveria.android.sdk.engine.exo.ExoHelper
import kotlin.math.pow

class ExoplayerStatisticView : RelativeLayout, AnalyticsListener {

    /**
     * Delegates to the three-argument constructor, which calls initView as well.
     */
    constructor(context: Context) : this(context, null, 0) {
        initView(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
        initView(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        initView(context, attrs)
    }

    /**
     * Inflates the stats layout and attaches it to this view as a child, so every chart and text
     * field below lives in that layout.
     */
    private val binding = ExoplayerStatsBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    /**
     * Created on the main looper by the first initExoStats call; later calls only clear its
     * pending callbacks and messages.
     */
    private var handler: Handler? = null

    /**
     * Running total of dropped frames, summed across every onDroppedVideoFrames callback; reset
     * sets it back to zero.
     */
    private var droppedFrames: Long = 0

    fun initExoStats() {
        // removeCallbacksAndMessages returns Unit, so the elvis branch runs only when handler is
        // still null.
        handler?.removeCallbacksAndMessages(null) ?: run {
            handler = Handler(Looper.getMainLooper())
        }

        with(binding.playerStatsSpeedChart) {
            initStatChart(this)
        }

        with(binding.playerStatsHealthChart) {
            initStatChart(this)
        }

        with(binding.playerStatsNwChart) {
            initStatChart(this)
        }
        depictPlayerStats()

        // Joins manufacturer, brand, device, model and SDK level with the release string in
        // parentheses into one display line.
        val model = ("" + Build.MANUFACTURER + "  " + "Brand:" + Build.BRAND + "  " + "Device:" + Build.DEVICE + "  " + "Model:" + Build.MODEL + "  " + "Version:" + Build.VERSION.SDK_INT + "(" + Build.VERSION.RELEASE + ")")
        binding.textDeviceInfo.text = model
    }

    /**
     * Turns off touch, drag, zoom and the description so the chart only displays data. It assigns
     * an empty LineData, which updateStatChart needs; without it, updates to this chart do
     * nothing.
     */
    private fun initStatChart(chart: LineChart) {
        with(chart) {
            description.isEnabled = false
            legend.textColor = Color.WHITE

            setTouchEnabled(false)
            isDragEnabled = false
            setScaleEnabled(false)
            setDrawGridBackground(false)
            setPinchZoom(false)
            setBackgroundColor(Color.TRANSPARENT)
            // The axis is re-enabled inside the apply block below, so it ends up enabled but with
            // no labels or grid lines.
            xAxis.isEnabled = false
            xAxis.apply {
                setDrawLabels(false)
                setDrawGridLines(false)
                setAvoidFirstLastClipping(true)
                position = XAxis.XAxisPosition.BOTTOM
                isEnabled = true
            }
            axisRight.apply {
                setDrawLabels(false)
                setDrawGridLines(false)
                isEnabled = true
            }
            axisLeft.isEnabled = false
            data = LineData()
        }
    }

    private var isReleased = false
    /**
     * Only buffer and network updates check this flag; connection speed and the text callbacks
     * keep writing to the views.
     */
    fun release() {
        isReleased = true
        binding.playerStatsHealthChart?.clear()
        binding.playerStatsSpeedChart?.clear()
        binding.playerStatsNwChart?.clear()
    }

    private fun updateConnectionSpeed(bitrateEstimate: Long) {
        // Divides the bits-per-second estimate by 1000, so 2,500,000 becomes 2500.0 before
        // ExoHelper formats it to one place and it is parsed back to a Float for the chart.
        val speedInMbit =
            ExoHelper().getFormattedDouble(bitrateEstimate / 10.0.pow(3), 1)
        // The same byte-count string with "ps" added is used for both the chart legend and the
        // text field.
        val speedInMByte = ExoHelper().humanReadableByteCount(bitrateEstimate, true, true) + "ps"
        binding.playerStatsSpeedChart?.let { stat ->
            updateStatChart(
                stat,
                speedInMbit.toFloat(),
                Color.LTGRAY,
                "Conn Speed: $speedInMByte"
            )
        }
        binding.textConnectionSpeed.text = speedInMByte
    }

    private fun reset() {
        droppedFrames = 0
    }

    /**
     * Plots the raw cumulative byte total as the y value, while the text and legend show the
     * human-readable form.
     */
    private fun depictPlayerNWStats(bytesDownloaded: Long) {
        if (!canShowStats()) return
        val toHuman = ExoHelper().humanReadableByteCount(bytesDownloaded, true, true)
        binding.textNetworkActivity.text = toHuman
        binding.playerStatsNwChart?.let { stat ->
            updateStatChart(
                stat,
                bytesDownloaded.toFloat(),
                Color.CYAN,
                "Network Activity: $toHuman"
            )
        }
    }

    private fun updateHealthGraph(bufferedDurationMs: Long) {
        if (!canShowStats()) return
        // Converts milliseconds to seconds before formatting, so 4500 ms becomes 4.5.
        val seconds = ExoHelper().getFormattedDouble(bufferedDurationMs / 1000.0, 2)
        binding.textBufferHealth.text = "$seconds s"
        binding.playerStatsHealthChart?.let { stat ->
            updateStatChart(
                stat,
                seconds.toFloat(),
                ColorTemplate.getHoloBlue(),
                "Buffer Health: $seconds s"
            )
        }
    }

    /**
     * Appends one point to the chart's first data set and creates that set in the given color on
     * the first call. The legend label is overwritten each time, so it shows the latest value.
     */
    private fun updateStatChart(chart: LineChart, value: Float, color: Int, formattedValue: String) {
        with(chart) {
            val data = data
            // If initStatChart has not assigned data yet, this is null and the call does nothing.
            data?.let { lineData: LineData ->
                val set = lineData.getDataSetByIndex(0) ?: createDataSetForChart(color).also {
                    lineData.addDataSet(it)
                }
                set.label = formattedValue
                lineData.addEntry(
                    Entry(set.entryCount.toFloat(), value), 0
                )
                // Both notifications run so the chart recomputes its bounds before the visible
                // range and scroll position are set.
                lineData.notifyDataChanged()
                notifyDataSetChanged()

                // limit the number of visible entries
                setVisibleXRangeMaximum(180f)

                // move to the latest entry
                moveViewToX(lineData.entryCount.toFloat())
            }
        }
    }

    /**
     * Builds a filled area with zero line width, no circles and no value labels; the fill alpha of
     * 65 out of 255 keeps it translucent.
     */
    private fun createDataSetForChart(color: Int): LineDataSet {
        val set = LineDataSet(null, "Dynamic Data").apply {
            axisDependency = YAxis.AxisDependency.LEFT
            setColor(color)
            setDrawFilled(true)
            setDrawCircles(false)
            lineWidth = 0f
            fillAlpha = 65
            fillColor = color
            setDrawValues(false)
        }
        return set
    }

    private fun depictPlayerStats() {
    }

    /**
     * Check whether stats should be calculated before drawing them
     */
    private fun canShowStats(): Boolean {
        return !isReleased
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
    }

    /**
     * The parameter shadows the field, so this is needed to reach the running total.
     */
    override fun onDroppedVideoFrames(eventTime: AnalyticsListener.EventTime, droppedFrames: Int, elapsedMs: Long) {
        super.onDroppedVideoFrames(eventTime, droppedFrames, elapsedMs)
        this.droppedFrames += droppedFrames
        binding.textViewportFrame.text = "Frame Dropped: ${this.droppedFrames}"
    }

    override fun onVideoSizeChanged(eventTime: AnalyticsListener.EventTime, videoSize: VideoSize) {
        super.onVideoSizeChanged(eventTime, videoSize)
        binding.textCurrentOptimalRes.text = "${videoSize.width}  x  ${videoSize.height}"
    }

    override fun onVideoInputFormatChanged(
        eventTime: AnalyticsListener.EventTime,
        format: Format,
        decoderReuseEvaluation: DecoderReuseEvaluation?
    ) {
        super.onVideoInputFormatChanged(eventTime, format, decoderReuseEvaluation)
        // Shows codec string, resolution, sample MIME type and bitrate of the new video format.
        binding.textVideoFormat.text = "" +
                "Codec:${format.codecs}" +
                " S:${format.width} x ${format.height}" +
                " MimeType:${format.sampleMimeType}" +
                " BR:${format.bitrate}"
    }

    override fun onAudioInputFormatChanged(
        eventTime: AnalyticsListener.EventTime,
        format: Format,
        decoderReuseEvaluation: DecoderReuseEvaluation?
    ) {
        super.onAudioInputFormatChanged(eventTime, format, decoderReuseEvaluation)
        // Same as the video format line but without dimensions.
        binding.textAudioFormat.text = "" +
                "Codec:${format.codecs}" +
                " MimeType:${format.sampleMimeType}" +
                " BR:${format.bitrate}"
    }

    override fun onAudioCodecError(eventTime: AnalyticsListener.EventTime, audioCodecError: Exception) {
        super.onAudioCodecError(eventTime, audioCodecError)
        // Replaces the audio format line with the error message; a null message leaves the field
        // empty.
        binding.textAudioFormat.text = audioCodecError.message
    }

    override fun onDeviceInfoChanged(eventTime: AnalyticsListener.EventTime, deviceInfo: DeviceInfo) {
        super.onDeviceInfoChanged(eventTime, deviceInfo)

    }

    /**
     * The only callback that drives the three charts. Buffered duration comes from eventTime
     * rather than the parameters, and any exception from the updates is printed so it does not
     * propagate back into the player's listener dispatch.
     */
    override fun onBandwidthEstimate(
        eventTime: AnalyticsListener.EventTime,
        totalLoadTimeMs: Int,
        totalBytesLoaded: Long,
        bitrateEstimate: Long
    ) {
        super.onBandwidthEstimate(eventTime, totalLoadTimeMs, totalBytesLoaded, bitrateEstimate)
        try {
            updateConnectionSpeed(bitrateEstimate)
            updateHealthGraph(eventTime.totalBufferedDurationMs)
            depictPlayerNWStats(totalBytesLoaded)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onTimelineChanged(eventTime: AnalyticsListener.EventTime, reason: Int) {
        super.onTimelineChanged(eventTime, reason)
    }

    override fun onIsLoadingChanged(eventTime: AnalyticsListener.EventTime, isLoading: Boolean) {
        super.onIsLoadingChanged(eventTime, isLoading)

    }

    override fun onMediaItemTransition(
        eventTime: AnalyticsListener.EventTime,
        mediaItem: MediaItem?,
        reason: Int
    ) {
        super.onMediaItemTransition(eventTime, mediaItem, reason)
        // Shows the URI of the new media item; the text is null, and so empty, when there is no
        // item or no local configuration.
        binding.textHost.text = mediaItem?.localConfiguration?.uri?.toString()
    }
}
