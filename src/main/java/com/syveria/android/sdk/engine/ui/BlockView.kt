/*
 * Shows a message panel from a BlockMessage: background, layout gravity, title, text and an
 * optional focused button. show applies the state to the inflated views and makes them visible,
 * and hide sets the inflated root to GONE.
 */
package com.syveria.android.sdk.engine.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.syveria.android.sdk.databinding.BlockViewBinding
import com.syveria.android.sdk.engine.model.BlockMessage

class BlockView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding = BlockViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        initView(context, attrs)
    }

    fun show(state: BlockMessage) {
        binding.root.setBackgroundColor(state.backgroundColor)
        // Only CENTER and TOP change layout and text gravity; any other value keeps what the last
        // call set.
        if (state.gravity == Gravity.CENTER) {
            // The params are edited in place; if they are not FrameLayout params, the cast yields
            // null and positioning is skipped.
            val layParam = (binding.rootContainerView.layoutParams as? FrameLayout.LayoutParams)
            layParam?.gravity = Gravity.CENTER
            // Only this branch touches the divider; the TOP branch leaves it as it was.
            binding.emptyIvDivider.visibility = GONE

            binding.textTitle.gravity = Gravity.CENTER
            binding.textSubTitle.gravity = Gravity.CENTER
        } else if (state.gravity == Gravity.TOP) {
            val layParam = (binding.rootContainerView.layoutParams as? FrameLayout.LayoutParams)
            layParam?.gravity = Gravity.TOP

            binding.textTitle.gravity = Gravity.START
            binding.textSubTitle.gravity = Gravity.START
        }

        binding.textTitle.text = state.title
        // A null title is hidden, while a null message leaves the subtitle empty but visible.
        binding.textTitle.visibility = if (state.title == null) GONE else VISIBLE
        binding.textSubTitle.text = state.message


        // Without a listener the button is removed; with one, it takes focus.
        if (state.primaryClickListener != null) {
            binding.btnSubmit.setOnClickListener(state.primaryClickListener)
            binding.btnSubmit.visibility = VISIBLE
            binding.btnSubmit.requestFocus()
        } else {
            binding.btnSubmit.visibility = GONE
        }

        binding.root.visibility = VISIBLE
    }

    /**
     * Only the inflated root is toggled; the BlockView itself keeps its own visibility.
     */
    fun hide() {
        binding.root.visibility = GONE
    }

    /**
     * init already calls initView, so these constructors run it twice.
     */
    constructor(context: Context) : this(context, null, 0) {
        initView(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
        initView(context, attrs)
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        // Any additional initialization logic for your custom view
    }
}
