/*
 * Same shape as the play event plus a free-form string value; all four fields are required
 * constructor arguments with no defaults.
 */
package com.galsario.afarinak.tv.data.models.events

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class EventContentView(
    @Expose @SerializedName("action") val action: String,
    @Expose @SerializedName("name") val name: String,
    @Expose @SerializedName("item_id") val itemId: Int,
    @Expose @SerializedName("value") val value: String,
) : Serializable
