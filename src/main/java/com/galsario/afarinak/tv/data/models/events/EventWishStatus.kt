/*
 * Holds one wish event as the JSON fields action, name and item_id, where item_id may be null.
 */
package com.galsario.afarinak.tv.data.models.events

import androidx.annotation.Keep

@Keep
data class EventWishStatus(
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("action")
    val action: String,
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("name")
    val name: String,
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("item_id")
    val itemId: Int?,
)
