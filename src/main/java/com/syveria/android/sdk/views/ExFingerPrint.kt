/*
 * Extension functions on FingerPrintView that turn numeric codes from an OperatorCommandMessage or
 * a colour code into a Typeface, a text size in pixels and a hex colour string. Each is a plain
 * when lookup with a fallback for unknown codes: Typeface.DEFAULT, fp_font_16 and "#000000". They
 * read the view's context and resources, so they need an existing view.
 */
package com.syveria.android.sdk.views

import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import com.syveria.android.sdk.R
import com.syveria.android.sdk.api.model.OperatorCommandMessage

/**
 * ResourcesCompat.getFont returns a nullable Typeface, hence the nullable result. Codes 3 and 4
 * load the same font, and any code outside 1 to 6 gets Typeface.DEFAULT.
 */
fun FingerPrintView.operatorTextFace(message: OperatorCommandMessage): Typeface? {
    return when (message.fontId) {
        1 -> {
            ResourcesCompat.getFont(context, R.font.noto_sans_mono_medium)
        }
        2 -> {
            ResourcesCompat.getFont(context, R.font.fira_mono_medium)
        }
        3 -> {
            ResourcesCompat.getFont(context, R.font.roboto_condensed_regular)
        }
        4 -> {
            ResourcesCompat.getFont(context, R.font.roboto_condensed_regular)
        }
        5 -> {
            ResourcesCompat.getFont(context, R.font.ubuntu_mono_regular)
        }
        6 -> {
            ResourcesCompat.getFont(context, R.font.roboto_medium_numbers)
        }
        else -> Typeface.DEFAULT
    }
}

/**
 * Two code ranges exist: 1 to 8 pick named size levels, and even values 12 to 28 (except 26) pick
 * the matching fp_font dimension. For example, 14 gives fp_font_14, while 10 or 26 fall back to
 * fp_font_16.
 */
fun FingerPrintView.operatorTextSize(message: OperatorCommandMessage): Float {

    return when (message.fontSize) {
        1 -> {
            // getDimension returns pixels already scaled for the display, so a TextView needs
            // TypedValue.COMPLEX_UNIT_PX rather than the plain setTextSize(float), which reads sp.
            resources.getDimension(R.dimen.fontSmall)
        }
        2 -> {
            resources.getDimension(R.dimen.fontNormal)
        }
        3 -> {
            resources.getDimension(R.dimen.fontMedium)
        }
        4 -> {
            resources.getDimension(R.dimen.fontLarge)
        }
        5 -> {
            resources.getDimension(R.dimen.fontHeavy)
        }
        6 -> {
            resources.getDimension(R.dimen.fontHeavy2)
        }
        7 -> {
            resources.getDimension(R.dimen.fontExtraHeavy)
        }
        8 -> {
            resources.getDimension(R.dimen.fontMovieTitle)
        }
        12 ->{
            resources.getDimension(R.dimen.fp_font_12)
        }
        14 ->{
            resources.getDimension(R.dimen.fp_font_14)
        }
        16 ->{
            resources.getDimension(R.dimen.fp_font_16)
        }
        18 ->{
            resources.getDimension(R.dimen.fp_font_18)
        }
        20 ->{
            resources.getDimension(R.dimen.fp_font_20)
        }
        24 ->{
            resources.getDimension(R.dimen.fp_font_24)
        }
        28 ->{
            resources.getDimension(R.dimen.fp_font_28)
        }
        else -> {
            resources.getDimension(R.dimen.fp_font_16)
        }
    }
}

/**
 * Returns a string, not a colour int. Codes 1 to 9 give six-digit #RRGGBB values, and 10 gives the
 * eight-digit #AARRGGBB form. Zero, negative or larger codes fall to else.
 */
fun FingerPrintView.operatorColorCode(colorCode: Int): String {
    return when (colorCode) {
        1 -> {
            "#FFFFFF"
        }
        2 -> {
            "#FF0000"
        }
        3 -> {
            "#FFFF00"
        }
        4 -> {
            "#008000"
        }
        5 -> {
            "#0000FF"
        }
        6 -> {
            "#808080"
        }
        7 -> {
            "#FFA500"
        }
        8 -> {
            "#8F00FF" //PURPLE
        }
        9 -> {
            "#A52A2A"
        }
        10 -> {
            "#00000000" //Transparent
        }
        else -> "#000000"
    }
}
