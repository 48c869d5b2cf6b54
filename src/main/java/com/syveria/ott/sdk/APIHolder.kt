/*
 * Looks up a MainAPI by name through a name-to-index map. The map is built from apis on the first
 * lookup and only while it is null, so apis must be set before that first lookup.
 */
package com.syveria.ott.sdk

object APIHolder {
    var apis: List<MainAPI> = ArrayList()
    var apiMap: Map<String, Int>? = null

    private fun initMap() {
        if (apiMap == null) {
            apiMap = apis.mapIndexed { index, api -> Pair(api.name, index) }.toMap()
        }
    }

    fun getApiFromNameNull(apiName: String?): MainAPI? {
        if (apiName == null) return null
        initMap()
        return apiMap?.get(apiName)?.let { apis.getOrNull(it) }
    }
}
