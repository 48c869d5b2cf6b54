/*
 * Keeps the Android and iOS app links of a menu item in Realm and converts them to
 * MenuContentMeta. The fields have no @SerializedName, so JSON must use the exact names
 * androidAppLink and iosAppLink.
 */
package com.syveria.android.sdk.api.model.db

import com.syveria.android.sdk.api.model.MenuContentMeta

import io.realm.RealmObject

open class MenuContentMetaModelDio : RealmObject() {

    @JvmField var androidAppLink: String? = null
    @JvmField var iosAppLink: String? = null

    fun getAndroidAppLink(): String? {
        return androidAppLink
    }

    fun setAndroidAppLink(androidAppLink: String?) {
        this.androidAppLink = androidAppLink
    }

    fun getIosAppLink(): String? {
        return iosAppLink
    }

    fun setIosAppLink(iosAppLink: String?) {
        this.iosAppLink = iosAppLink
    }

    fun toMenuContentMetaModel(): MenuContentMeta {
        return MenuContentMeta(androidAppLink, iosAppLink)
    }
}
