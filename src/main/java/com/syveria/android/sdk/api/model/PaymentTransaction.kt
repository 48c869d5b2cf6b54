/*
 * Holds one payment transaction as Gson reads it from JSON keys, with a nested meta object; every
 * field is nullable, so a missing key leaves null.
 */
package com.syveria.android.sdk.api.model

import com.google.gson.annotations.SerializedName
import java.util.Date

data class PaymentTransaction(

    @SerializedName("amount")

    val amount: String?,

    @SerializedName("confirmed")

    val confirmed: Boolean?,

    @SerializedName("created_at")

    val createdAt: Date?,

    @SerializedName("id")

    val id: Int?,

    @SerializedName("meta")

    val meta: Meta?,

    @SerializedName("type")

    val type: String?

) {
    /**
     * Carries the nested "through" and "title" values, either of which may be null.
     */
    data class Meta(

        @SerializedName("through")
        val through: String?,

        @SerializedName("title")
        val title: String?
    )
}
