/*
 * Plain holder for a report entry: timestamp, type and ad URL.
 */
package com.syveria.android.sdk.api.model

class AdBannerReports {
    var timestamp : Long = 0
    var type : String = ""
    var adUrl : String = ""
}
