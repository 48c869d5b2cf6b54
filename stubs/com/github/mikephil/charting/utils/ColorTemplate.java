// Stand-in for MPAndroidChart (com.github.mikephil.charting), which is not served here: only the
// members the player statistics view calls; charts keep their data but draw nothing.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class ColorTemplate {
    public static int getHoloBlue() {
        return Color.rgb(51, 181, 229);
    }
}
