/*
 * Serializable record of three values sent as item_id, current_name and content_id; the icon-click
 * and manual-click events share this shape.
 */
package com.galsario.afarinak.tv.data.models.events

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class EventNextEpisodePlayedAuto(
    @Expose @SerializedName("item_id") val itemId: Int,
    @Expose @SerializedName("current_name") val currentName: String,
    @Expose @SerializedName("content_id") val contentId: Int
) : Serializable
