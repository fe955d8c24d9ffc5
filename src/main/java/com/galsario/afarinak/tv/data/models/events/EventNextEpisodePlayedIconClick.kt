/*
 * Same three fields and JSON keys as the auto-played event, so only the type tells the two apart.
 */
package com.galsario.afarinak.tv.data.models.events

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class EventNextEpisodePlayedIconClick(
    @Expose @SerializedName("item_id") val itemId: Int,
    @Expose @SerializedName("current_name") val currentName: String,
    @Expose @SerializedName("content_id") val contentId: Int
) : Serializable
