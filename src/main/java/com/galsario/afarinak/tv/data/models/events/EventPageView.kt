/*
 * Page-view event payload, written by Gson under the JSON keys action, item_id and value.
 */
package com.galsario.afarinak.tv.data.models.events

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only itemId may be null; with Gson's default settings a null field is left out of the JSON.
 */
@Keep
data class EventPageView(
    @Expose
    @SerializedName("action") //string
    val action: String,
    @Expose
    @SerializedName("item_id") //int
    val itemId: Int?,
    @Expose
    @SerializedName("value") //string
    val value: String
) : Serializable
