/*
 * Scrolls one text message horizontally across the view a set number of times, with a pause
 * between passes. run() stores the pass count and posts a runnable on a main-looper handler; each
 * pass adds a fresh TextView, and its layout change starts an enter animation from the right edge.
 * When the enter animation ends, the next pass is scheduled after timeOffset seconds and the
 * view's exit animation starts, after which the view is removed. When the count is used up the
 * view goes GONE and the callback gets onSuccess(null); stop() cancels pending passes and
 * animations and also reports onSuccess(null).
 */
package com.syveria.android.sdk.views

import android.animation.Animator
import android.content.Context
import android.content.res.Resources
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewPropertyAnimator
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import com.syveria.android.sdk.R
import com.syveria.android.sdk.api.model.OperatorCommandMessage
import com.syveria.android.sdk.extentions.hide
import com.syveria.android.sdk.listeners.SecureCallBack

class NewsTickerView : FrameLayout {

    /** public interface for a headline click  */
    interface HeadlineClickListener {
        fun onClick(index: Int)
    }

    companion object {
        /** travel speed */
        private const val TRAVEL_SPEED = 10L
        /** linear value interpolator  */
        private val LINEAR = LinearInterpolator()
    }

    private var mTextSize = 0f
    /**
     * Display width in pixels, added as extra travel so the text moves fully off screen.
     */
    private var mSpaceWidth = 0f
    private var uiHandler: Handler? = null
    private var mTextColor = 0
    /**
     * TextViews whose enter animation has started; animateEnter checks it so repeated layout
     * changes do not restart a view, and stop() removes every view in it.
     */
    private val mAnimatingViews: MutableSet<TextView> = HashSet()
    private var viewPropertyAnimator: ViewPropertyAnimator? = null
    private var typeface: Typeface? = null
    private val mTextPaint = Paint()
    private var isRunning = false
    /**
     * Passes still to launch; the runnable decrements it before adding each view.
     */
    private var repeatCount = 1
    private var message = ""
    /**
     * Pause between passes in seconds, converted to milliseconds in launchNext.
     */
    private var timeOffset = 60
    private var scrollSpeed = 1
    private var callback: SecureCallBack<OperatorCommandMessage>? = null

    private var mListener: HeadlineClickListener? = null

    /**
     * Returns early when stop() has cleared isRunning after the post. Animation waits for the
     * layout listener because the view's width is only known once it is laid out.
     */
    private val runnable = Runnable {
        if (!isRunning) return@Runnable
        repeatCount--
        val view = makeTextView()
        view.text = message
        view.addOnLayoutChangeListener { v: View, _: Int, _: Int, _: Int, _: Int, _: Int, _: Int, _: Int, _: Int ->
            animateEnter(v as TextView)
        }
        addView(view)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(attrs, resources)
    }
    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0) {
        init(attrs, resources)
    }

    private fun init(attrs: AttributeSet?, res: Resources) {
        mTextSize = res.getDimension(R.dimen.news_ticker_text_size)
        mSpaceWidth = deviceWidth(context).toFloat()
        uiHandler = Handler(Looper.getMainLooper())
    }

    fun setOffTime(secs: Int) {
        timeOffset = secs
    }

    fun callback(callback: SecureCallBack<OperatorCommandMessage>?) {
        this.callback = callback
    }

    fun setScrollSpeed(speed: Int) {
        scrollSpeed = speed
    }

    fun setScrollMessage(message: String) {
        this.message = message
    }

    fun setListener(listener: HeadlineClickListener?) {
        this.mListener = listener
    }

    fun setTextColor(color: Int) {
        mTextColor = color
    }

    /**
     * Sets size and typeface both for new TextViews and for mTextPaint, whose measured text width
     * onLayout uses for each child.
     */
    fun setPaintBuilder(size: Float, typeface: Typeface?) {
        mTextSize = size
        this.typeface = typeface
        mTextPaint.setTypeface(typeface)
        mTextPaint.textSize = mTextSize
    }

    fun stop() {
        isRunning = false
        repeatCount = 0
        // Dropping all posted callbacks keeps a delayed pass from adding a view after stopping.
        uiHandler?.removeCallbacksAndMessages(null)
        textView()?.clearAnimation()
        viewPropertyAnimator?.cancel()
        for (view in mAnimatingViews) {
            view.clearAnimation()
            removeView(view)
        }
        mAnimatingViews.clear()
        hide(false)
        callback?.onSuccess(null)
    }

    @Throws(IllegalStateException::class)
    fun run(repeatCount: Int = 1, shouldWait: Boolean = false) {
        // An empty message is rejected before any state changes.
        if (message.isEmpty()) throw IllegalStateException("Scroll message is not set.")
        visibility = View.VISIBLE
        isRunning = true
        this.repeatCount = repeatCount
        launchNext(shouldWait)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val childCount = childCount
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child is TextView) {
                val text = child.text.toString()
                // Each TextView is placed at the top-left with the message's measured width, which
                // can exceed the container's width.
                val measureText = mTextPaint.measureText(text, 0, text.length).toInt()
                child.layout(0, 0, measureText, child.getMeasuredHeight())
            }
        }
    }


    private fun launchNext(shouldWait: Boolean = false) {
        // For example run(2) posts two passes: the first sets repeatCount to 1, the second to 0,
        // and the launchNext after the second enter animation ends the run here; run(0) ends at
        // once.
        if (repeatCount <= 0) {
            visibility = View.GONE
            isRunning = false
            callback?.onSuccess(null)
            return
        }
        uiHandler?.postDelayed(runnable, if (shouldWait) timeOffset * 1000L else 0L)
    }

    private fun makeTextView(): TextView {
        val textView = TextView(context)
        textView.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        textView.gravity = Gravity.CENTER_VERTICAL
        textView.setTextColor(mTextColor)
        textView.typeface = typeface
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize)
        // Half the text size above and below, e.g. 20 px each side for 40 px text.
        val paddingY = mTextSize.toInt() / 2
        textView.setPadding(0, paddingY, 0, paddingY)
        textView.setSingleLine(true)
        textView.isFocusable = false
        return textView
    }

    private fun scrollSpeedDuration(distance: Int): Long {
        // Duration is distance times (10 - scrollSpeed) ms; e.g. 1480 px at speed 1 gives 13320
        // ms. A speed of 10 or more gives a non-positive product, clamped to 1 ms.
        val speed = distance * (TRAVEL_SPEED - scrollSpeed)
        return if (speed > 0) speed else 1
    }

    private fun animateEnter(tv: TextView) {
        if (mAnimatingViews.contains(tv)) return
        // Start just past the container's right edge.
        tv.translationX = width.toFloat()
        // Enter travel is text width plus display width; e.g. 400 px text on a 1080 px display
        // moves 1480 px.
        val distanceToExit = tv.width + mSpaceWidth.toInt()
        viewPropertyAnimator = tv.animate()
                .translationXBy(-distanceToExit.toFloat())
                .setDuration(scrollSpeedDuration(distanceToExit))
                .setInterpolator(LINEAR)
                .setListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animator: Animator) {
                        mAnimatingViews.add(tv)
                    }
                    override fun onAnimationEnd(animator: Animator) {
                        // The next pass is scheduled before the exit starts, so its delay counts
                        // from the end of the enter animation.
                        if (isRunning) launchNext(shouldWait = true)
                        animateExit(tv)
                    }

                    override fun onAnimationCancel(animator: Animator) { mAnimatingViews.remove(tv) }
                    override fun onAnimationRepeat(animator: Animator) {}
                })
        viewPropertyAnimator?.start()
    }

    fun textView(): TextView? = mAnimatingViews.firstOrNull()

    private fun animateExit(tv: TextView) {
        // Exit travel is container width minus display width; when the ticker spans the full
        // display this is 0 and the exit lasts 1 ms.
        val distanceToExit = width - mSpaceWidth.toInt()
        tv.animate()
                .translationXBy(-distanceToExit.toFloat())
                .setDuration(scrollSpeedDuration(distanceToExit))
                .setInterpolator(LINEAR)
                .setListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animator: Animator) {}
                    override fun onAnimationEnd(animator: Animator) {
                        // The view is detached only when its exit finishes; a cancelled exit just
                        // drops it from the set.
                        removeView(tv)
                        mAnimatingViews.remove(tv)
                    }
                    override fun onAnimationCancel(animator: Animator) { mAnimatingViews.remove(tv) }
                    override fun onAnimationRepeat(animator: Animator) {}
                })
                .start()
    }

    private fun deviceWidth(context: Context): Int {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val metrics = DisplayMetrics()
        wm.defaultDisplay.getMetrics(metrics)
        return metrics.widthPixels
    }
}
