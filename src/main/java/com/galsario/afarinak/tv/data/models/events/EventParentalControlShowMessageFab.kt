/*
 * Parental control message event that carries just one field, its action, under the JSON key
 * action.
 */
package com.galsario.afarinak.tv.data.models.events

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class EventParentalControlShowMessageFab(
    @Expose
    @SerializedName("action") //string
    val action: String
) : Serializable
