package com.galsario.afarinak.tv.data.models

import com.google.gson.annotations.Expose
import java.io.Serializable
import java.util.Date

/**
 * activatedBy defaults to 0, but an explicit JSON null still sets null.
 */
data class Charge(
    @Expose var description: String? = null,
    @Expose var state: ChargeState? = null,
    @Expose var activatedBy: Int? = 0,
    @Expose var expireTime: Date? = null, // Expiration time, can be null
    @Expose var isExpired: Boolean = false // Expiration status, default to false
) : Serializable
