/*
 * Kinds of charge source, which Gson reads from matching uppercase JSON strings.
 */
package com.galsario.afarinak.tv.data.models

import com.google.gson.annotations.SerializedName

enum class ChargeState {
    @SerializedName("GIFT")
    GIFT,
    @SerializedName("BANK")
    BANK,
    @SerializedName("AUTO")
    AUTO
}
