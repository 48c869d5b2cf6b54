/*
 * Stores one name in up to six languages as a Realm object, one nullable string per language code,
 * so a missing translation is simply null. The fields carry no @SerializedName, so Gson matches
 * only JSON keys equal to the field names, such as en or fr. MovieCategoryDio and MovieGenreDio
 * embed it as their name_tr value.
 */
package com.syveria.android.sdk.api.model.db

import io.realm.RealmObject

open class LanguageTranslationDio : RealmObject() {

    @JvmField var en: String? = null

    @JvmField var bn: String? = null

    @JvmField var hi: String? = null

    @JvmField var pt: String? = null

    @JvmField var ar: String? = null

    @JvmField var fr: String? = null

    fun getEn(): String? {
        return en
    }

    fun setEn(en: String?) {
        this.en = en
    }

    fun getBn(): String? {
        return bn
    }

    fun setBn(bn: String?) {
        this.bn = bn
    }

    fun getHi(): String? {
        return hi
    }

    fun setHi(hi: String?) {
        this.hi = hi
    }

    fun getPt(): String? {
        return pt
    }

    fun setPt(pt: String?) {
        this.pt = pt
    }

    fun getAr(): String? {
        return ar
    }

    fun setAr(ar: String?) {
        this.ar = ar
    }

    fun getFr(): String? {
        return fr
    }

    fun setFr(fr: String?) {
        this.fr = fr
    }
}
