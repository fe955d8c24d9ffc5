/*
 * Event payload holding only an action string, serialized under the JSON key action regardless of
 * the property name.
 */
package com.galsario.afarinak.tv.data.models.events

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class EventFabParentalControlClick(
    @Expose @SerializedName("action") val action: String,
) : Serializable
