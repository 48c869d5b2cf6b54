/*
 * Groups a local configuration, the Application and two optional listeners into one mutable
 * holder.
 */
package com.syveria.android.sdk.api.model

import android.app.Application
import com.syveria.android.sdk.SyveriaApp

open class SyveriaInstallationConfig {
    /**
     * Reading either lateinit property before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var localConfiguration: LocalConfiguration
    lateinit var application: Application
    var onSubscriberChangeListener: SyveriaApp.OnSubscriberChangeListener? = null
    var onForegroundChangeListener: SyveriaApp.OnForegroundChangeListener? = null
}
