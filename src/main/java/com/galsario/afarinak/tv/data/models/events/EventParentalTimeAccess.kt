/*
 * Parental time access event with the same action and value shape as the parental code check
 * event.
 */
package com.galsario.afarinak.tv.data.models.events

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class EventParentalTimeAccess(
    @Expose
    @SerializedName("action") //string
    val action: String,
    @Expose
    @SerializedName("value") //string
    val value: String
) : Serializable
