/*
 * Event for an unrecognized exception, sent as action, value and an optional item_id.
 */
package com.galsario.afarinak.tv.data.models.events

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Unlike the other events here, it does not implement Serializable.
 */
data class EventUnrecognizedException(
    @Expose
    @SerializedName("action")
    val action: String,
    @Expose
    @SerializedName("value")
    val value: String,
    @Expose
    @SerializedName("item_id")
    val itemId: Int?
)
