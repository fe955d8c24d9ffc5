/*
 * Previous episode icon click, sent with item_id, current_name and content_id.
 */
package com.galsario.afarinak.tv.data.models.events

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * All fields are non-null, and unlike most events here it has no action key.
 */
data class EventPreviousEpisodePlayedIconClick(
    @Expose
    @SerializedName("item_id") //int
    val itemId: Int,
    @Expose
    @SerializedName("current_name") //string
    val currentName: String,
    @Expose
    @SerializedName("content_id") //int
    val contentId: Int
) : Serializable
