/*
 * Event payload holding only an action string; identical in shape to the click event, differing
 * only by type.
 */
package com.galsario.afarinak.tv.data.models.events

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class EventFabParentalControlOpen(
    @Expose @SerializedName("action") val action: String,
) : Serializable
