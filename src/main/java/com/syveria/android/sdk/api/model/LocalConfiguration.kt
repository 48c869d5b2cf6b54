/*
 * Holds SDK settings: a property map fixed at construction, plus mutable flags and values that are
 * set afterwards.
 */
package com.syveria.android.sdk.api.model

open class LocalConfiguration(
    val properties: Map<String, String> = emptyMap()
) {
    var localAuthConfiguration = LocalAuthConfiguration()
    var appVersion: String? = null
    var appVersionCode: Int? = null
    var paymentPortal: SyveRiaPaymentPortal? = null
    var isProduction = false
    var isCrashReportEnable = false
    var channelNetworkMonitoring = false
    var sdkScope: String? = null
    /**
     * Must be assigned before it is first read, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var apiBaseUrl: String
    var platformSdkClient: String? = null
    var featureVOD = false

}
