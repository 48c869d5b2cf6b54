package com.syveria.android.sdk.utils

import android.content.Context
import android.os.Build
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.annotation.Keep

import com.syveria.android.sdk.prefs.Prefs

@Keep
class DeviceInfo {
    @Keep
    fun userAgent(appName: String): String {
        // Gives "name/version (MODEL, DEVICE) Android"; an unset stored version leaves "name/
        // (…)".
        return appName +
                "/" + Prefs.getString("app_version_name", "") +
                " (" + Build.MODEL + ", " + Build.DEVICE + ") Android"
    }

    @Keep
    fun getDeviceId(context: Context?): String{
        // With a null context the resolver passed is null too.
        val android_id = Settings.Secure.getString(
            context?.contentResolver,
            Settings.Secure.ANDROID_ID
        )
        return android_id
    }

    /**
     * This function will get the Model of device
     */
    @get:Keep
    val deviceModel
        get() = Build.MODEL

    /**
     * This function will get the device name of the build
     */
    @get:Keep
    val device
        get() = Build.DEVICE

    /**
     * this function will get the product name of build
     */

    @get:Keep
    val deviceProductModel: String
        get() = Build.PRODUCT

    /**
     * This function will get SDK version of OS
     */
    @get:Keep
    val deviceSDK: String
        get() = "" + Build.VERSION.SDK_INT

    /**
     * This function will get OS version
     */
    @get:Keep
    val deviceOS: String?
        get() = System.getProperty("os.version")
    @Keep
    fun getDeviceWidth(context: Context): Int {
        // Width is in pixels of the default display; if the display is null the metrics stay at
        // zero, so 0 comes back.
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        val outMetrics = DisplayMetrics()
        display?.getMetrics(outMetrics)

        return outMetrics.widthPixels
    }
}
