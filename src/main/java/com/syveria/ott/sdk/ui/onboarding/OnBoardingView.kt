/*
 * A LinearLayout that builds its own content in code. init inflates the onboarding page item into
 * itself, fills its texts from resources and appends a button below it, all centred. The button
 * reads onGetStarted at tap time, so a listener set later through setOnBoardGetStarted still takes
 * effect.
 */
package com.syveria.ott.sdk.ui.onboarding

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.google.android.material.button.MaterialButton
import com.syveria.ott.sdk.R
import com.syveria.ott.sdk.databinding.OnboardingPageItemBinding

/**
 * The onboarding screen: a welcome page and a "Get started" button that ends onboarding.
 */
class OnBoardingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Stays null until setOnBoardGetStarted runs, so a tap before that does nothing.
     */
    private var onGetStarted: (() -> Unit)? = null

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER

        // With attachToRoot true, the page becomes this layout's first child, which places the
        // button added afterwards below it.
        val page = OnboardingPageItemBinding.inflate(LayoutInflater.from(context), this, true)
        page.titleTv.setText(R.string.start_onboarding_title)
        page.subTitleTv.setText(R.string.start_onboarding_sub_title)
        page.descTV.setText(R.string.start_onboarding_desc)

        val button = MaterialButton(context).apply {
            setText(R.string.start_onboarding_get_started)
            setOnClickListener { onGetStarted?.invoke() }
        }
        // The button wraps its text instead of stretching across the layout.
        addView(button, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    /**
     * Called when the user taps "Get started".
     */
    fun setOnBoardGetStarted(listener: () -> Unit) {
        onGetStarted = listener
    }
}
