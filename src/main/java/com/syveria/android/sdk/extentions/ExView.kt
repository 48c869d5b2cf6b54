/*
 * Visibility helpers that fade a view's alpha over 250 ms and set GONE or VISIBLE when the fade
 * ends, or switch at once when animated is false.
 */
package com.syveria.android.sdk.extentions

import android.animation.Animator
import android.view.View

fun View.hide(animated : Boolean = true) {

    // A view that is already GONE is left untouched, so no fade starts for it.
    visibility.takeUnless { it == View.GONE }?.also {
        if(animated){
            animate().setListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) { this@hide.visibility=View.GONE }
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationStart(animation: Animator) {}
            }).alpha(0.0f).setDuration(250)
        } else {
            visibility =  View.GONE
        }
    }

}

fun View.show(animated : Boolean = true) {
    if(animated){
        animate().setListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {}
            // VISIBLE is set only when the fade ends, so a view that starts GONE stays unseen
            // during the fade and then appears at full alpha.
            override fun onAnimationEnd(animation: Animator) { this@show.visibility=View.VISIBLE }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationStart(animation: Animator) {}
        }).alpha(1.0f).setDuration(250)
    }else {
        // Removing the listener and cancelling any running fade stops an earlier hide from setting
        // GONE after this call shows the view.
        animate().setListener(null).cancel()
        alpha = 1.0f
        this@show.visibility = View.VISIBLE
    }
}
