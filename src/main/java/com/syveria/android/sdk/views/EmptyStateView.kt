/*
 * A FrameLayout that shows a placeholder panel built from an EmptyStateData: a title, a message,
 * an optional image and up to two buttons. setState branches on the state enum: CLEAR and LOADING
 * blank the text and hide the content, while EMPTY_STATE and ERROR reveal the content and fill it
 * through updateUi. setState never changes the root's visibility, so after hide only show brings
 * the panel back. Only setState stores the state, and getStateTag reads that stored state.
 */
package com.syveria.android.sdk.views

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import com.syveria.android.sdk.R
import com.syveria.android.sdk.api.model.EmptyStateData
import com.syveria.android.sdk.databinding.EmptyStateViewBinding
import timber.log.Timber

class EmptyStateView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : FrameLayout(context, attrs, defStyleAttr) {

    constructor(context: Context) : this(context, null, 0) {
        initView(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0) {
        initView(context, attrs)
    }

    enum class FormatSize {
        SMALL,
        Normal,
        LARGE
    }

    /**
     * Read from the formatSize attribute, and Normal when no attributes are given.
     */
    private var size: FormatSize = FormatSize.Normal

    /**
     * Inflated with attach set to true, so binding.root is a child of this FrameLayout, not the
     * view itself.
     */
    private val binding: EmptyStateViewBinding =
        EmptyStateViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Last state passed to setState; show does not update it.
     */
    private var state: EmptyStateData? = null

    init {
        initView(context, attrs)
    }

    private fun initView(context: Context, attrs: AttributeSet?) {

        if (attrs != null) {
            val array = context.obtainStyledAttributes(
                attrs,
                R.styleable.EmptyStateView
            )
            // The attribute value is used as an index into values(): 0 is SMALL, 1 is Normal and 2
            // is LARGE. Any other value throws ArrayIndexOutOfBoundsException.
            val index = array.getInt(R.styleable.EmptyStateView_formatSize, FormatSize.Normal.ordinal)
            size = FormatSize.values()[index]

            // Returns the TypedArray to the pool, so it must come after every read from the array.
            array.recycle()
        }
    }

    /**
     * Tints only the title, the message and the image, not the buttons. SRC_IN replaces the
     * image's colours but keeps its alpha.
     */
    fun setThemeColor(@ColorInt color: Int) {
        binding.emptyTextTitle.setTextColor(color)
        binding.emptyTextMessage.setTextColor(color)
        binding.emptyImageView.setColorFilter(color, PorterDuff.Mode.SRC_IN)
    }


    /**
     * Only CLEAR, LOADING, EMPTY_STATE and ERROR exist, so one of the first four branches always
     * returns and the final branch is not reached.
     */
    fun setState(state: EmptyStateData) {
        Timber.v("state : $state")
        this.state = state
        // Applied first so that EMPTY_STATE and ERROR keep the state's colour; CLEAR and LOADING
        // override it below.
        binding.root.setBackgroundColor(state.backgroundColor)
        if (state.state == EmptyStateEnum.CLEAR) {
            binding.root.setBackgroundColor(Color.TRANSPARENT)
            resetStates()
            return
        } else if (state.state == EmptyStateEnum.LOADING) {
            resetStates()
            // Must follow resetStates, which sets the background transparent; the other order
            // would leave LOADING transparent.
            binding.root.setBackgroundColor(Color.BLACK)
            return
        } else if (state.state == EmptyStateEnum.EMPTY_STATE) {
            // Needed because an earlier CLEAR or LOADING hid the content, and updateUi never
            // changes this visibility.
            binding.emptyContentView.visibility = View.VISIBLE
            updateUi(state)
            return
        } else if (state.state == EmptyStateEnum.ERROR) {
            binding.emptyContentView.visibility = View.VISIBLE
            updateUi(state)
            return

        } else {
            this.state = state
            if (state.gravity == Gravity.CENTER) {
                binding.rootContainerView.gravity = Gravity.CENTER
            } else if (state.gravity == Gravity.TOP) {
                binding.rootContainerView.gravity = Gravity.TOP
            }
        }
    }

    private fun updateUi(state: EmptyStateData) {


        // Only exact CENTER or TOP values change alignment. Any other gravity keeps the previous
        // alignment. The as? cast skips the layout change when the params are not FrameLayout
        // params. Only the CENTER branch changes the divider.
        if (state.gravity == Gravity.CENTER) {
            (binding.rootContainerView.layoutParams as? FrameLayout.LayoutParams)?.gravity = Gravity.CENTER
            binding.emptyIvDivider.visibility = View.GONE
            binding.emptyTextTitle.gravity = Gravity.CENTER
            binding.emptyTextMessage.gravity = Gravity.CENTER
        } else if (state.gravity == Gravity.TOP) {
            (binding.rootContainerView.layoutParams as? FrameLayout.LayoutParams)?.gravity = Gravity.TOP
            binding.emptyTextTitle.gravity = Gravity.START
            binding.emptyTextMessage.gravity = Gravity.START
        }

        binding.emptyTextTitle.text = state.title
        binding.emptyTextMessage.text = state.message

        // The image is shown when the state has a resId and hidden otherwise.
        state.resId?.let {
            binding.emptyImageView.visibility = View.VISIBLE
            binding.emptyImageView.setImageResource(it)
        } ?: run {
            binding.emptyImageView.visibility = View.GONE
        }

        // A listener from an earlier state stays attached while the button is hidden.
        if (state.primaryClickListener != null) {
            binding.emptyBtnRetry.setOnClickListener(state.primaryClickListener)
            binding.emptyBtnRetry.visibility = View.VISIBLE
        } else {
            binding.emptyBtnRetry.visibility = View.GONE
        }

        // Shown whenever a secondary title exists, even if secondaryCallback is null.
        if (state.secondaryTitle != null) {

            binding.btnErrorSecondary.text = state.secondaryTitle
            binding.btnErrorSecondary.setOnClickListener(state.secondaryCallback)
            binding.btnErrorSecondary.visibility = View.VISIBLE
        } else {

            binding.btnErrorSecondary.visibility = View.GONE
        }
    }

    /**
     * Returns null until state is stored, which setState does on every call.
     */
    fun getStateTag(): String? {
        val st = state ?: return null
        return st.tag
    }

    /**
     * Clears the text and hides the content container, but leaves the image, buttons and listeners
     * as they were. They reappear with the container.
     */
    private fun resetStates() {
        binding.root.setBackgroundColor(Color.TRANSPARENT)
        binding.emptyTextTitle.text = ""
        binding.emptyTextMessage.text = ""
        binding.emptyContentView.visibility = View.GONE
    }

    /**
     * Like the EMPTY_STATE path of setState, but it also makes the root visible again after hide.
     */
    fun show(state: EmptyStateData) {
        // Does not store the state, so getStateTag still returns the tag from the last setState.
        binding.root.setBackgroundColor(state.backgroundColor)
        binding.emptyContentView.visibility = View.VISIBLE
        updateUi(state)
        binding.root.visibility = View.VISIBLE
    }

    fun hide() {
        // Hides only the inflated child. The EmptyStateView itself keeps its own visibility.
        binding.root.visibility = View.GONE
    }

}
