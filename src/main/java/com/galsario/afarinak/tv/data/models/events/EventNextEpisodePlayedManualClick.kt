/*
 * Same three fields and JSON keys as the auto and icon-click events; only the class name
 * distinguishes this one.
 */
package com.galsario.afarinak.tv.data.models.events

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class EventNextEpisodePlayedManualClick(
    @Expose @SerializedName("item_id") val itemId: Int,
    @Expose @SerializedName("current_name") val currentName: String,
    @Expose @SerializedName("content_id") val contentId: Int
) : Serializable
