/*
 * Gson-read holder for layout config blocks; the list stays null if configs is absent.
 */
package com.syveria.android.sdk.api.responses

import com.google.gson.annotations.SerializedName

class LayoutConfigResponse {
    @SerializedName("configs")
    var configs: List<ListDataItemBlock>? = null
}
